package com.norsalia.eg.client.activity.mainpage.shop.net;

import com.norsalia.eg.client.activity.mainpage.model.GoodsTypeModel;

import java.util.ArrayList;

/** Nothing starts this task; its listener is implemented by the screens. */
public class GetShopTypesByShopKey {
	public interface GetTypeByShopKeyListener {
		void getTypeResult(ArrayList<GoodsTypeModel> typeModels);
	}
}
