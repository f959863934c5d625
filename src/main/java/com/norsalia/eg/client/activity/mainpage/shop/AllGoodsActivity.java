/*
 * Title-bar screen whose heading is the shop_all_goods string resource.
 */
package com.norsalia.eg.client.activity.mainpage.shop;

import com.norsalia.eg.client.common.TitleActivity;
import com.norsalia.eg.client.main.R;

public class AllGoodsActivity extends TitleActivity {

	@Override
	protected String title() {
		return getString(R.string.shop_all_goods);
	}
}
