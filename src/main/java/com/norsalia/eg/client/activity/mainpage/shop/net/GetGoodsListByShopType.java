package com.norsalia.eg.client.activity.mainpage.shop.net;

import com.norsalia.eg.client.activity.mainpage.shop.model.GoodsModel_New;
import com.norsalia.jy.base.view.DefineGridView;

import java.util.ArrayList;

/** Nothing starts this task; its listener is implemented by the screens. */
public class GetGoodsListByShopType {
	public interface GetGoodsListListener {
		void getGoodsResult(ArrayList<GoodsModel_New> result, DefineGridView gridView);
	}
}
