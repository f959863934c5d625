/*
 * Title-bar screen headed by the "typeName" extra of the intent that started it.
 */
package com.norsalia.eg.client.activity.mainpage.shop;

import com.norsalia.eg.client.common.TitleActivity;

public class GoodsListByShop extends TitleActivity {

	@Override
	protected String title() {
		return getIntent().getStringExtra("typeName");
	}
}
