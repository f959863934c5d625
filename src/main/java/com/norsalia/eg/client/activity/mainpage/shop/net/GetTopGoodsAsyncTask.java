/*
 * Loads the top pictures of a shop or of a goods as TopGoodsModel records; the type, shop key and
 * goods key are all sent on every request, whichever type is asked for.
 */
package com.norsalia.eg.client.activity.mainpage.shop.net;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.activity.mainpage.shop.model.TopGoodsModel;
import com.norsalia.eg.client.common.XFJYUtils;

import java.util.ArrayList;

/** The pictures of a shop (type "0") or of a goods (type "1"). */
public class GetTopGoodsAsyncTask extends XmlTask<ArrayList<TopGoodsModel>> {
	private GetTopGoodsListener listener;

	public GetTopGoodsAsyncTask(String type, String shopKey, String goodsKey) {
		super(TopGoodsModel.class, true, READ, XFJYUtils.U_SHOP_MODULAY, XFJYUtils.INTERFACE_TOP_PICS,
				"type", type, "shopkey", shopKey, "goodskey", goodsKey);
	}

	/**
	 * Set this before execute, since onPostExecute hands the list straight to this listener.
	 */
	public void setGetTopGoodsListener(GetTopGoodsListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(ArrayList<TopGoodsModel> result) {
		listener.getTopGoodsResult(result);
	}

	public interface GetTopGoodsListener {
		void getTopGoodsResult(ArrayList<TopGoodsModel> result);
	}
}
