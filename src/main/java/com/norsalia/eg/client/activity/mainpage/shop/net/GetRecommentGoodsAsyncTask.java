/*
 * Loads the goods a shop recommends, given a shop key and a type string, as a list of
 * GoodsModel_New; the finished list goes unchanged to the listener.
 */
package com.norsalia.eg.client.activity.mainpage.shop.net;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.activity.mainpage.shop.model.GoodsModel_New;
import com.norsalia.eg.client.common.XFJYUtils;

import java.util.ArrayList;

/** The goods the shop recommends. */
public class GetRecommentGoodsAsyncTask extends XmlTask<ArrayList<GoodsModel_New>> {
	private GetRecommentListener listener;

	public GetRecommentGoodsAsyncTask(String shopKey, String type) {
		super(GoodsModel_New.class, true, READ, XFJYUtils.U_SHOP_MODULAY, XFJYUtils.INTERFACE_SHOP_RECOMMENT,
				"shopkey", shopKey, "type", type);
	}

	/**
	 * Call this before the task runs, because onPostExecute calls the listener directly whatever
	 * the result is.
	 */
	public void setGetRecommentListener(GetRecommentListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(ArrayList<GoodsModel_New> result) {
		listener.getGoodsResult(result);
	}

	public interface GetRecommentListener {
		void getGoodsResult(ArrayList<GoodsModel_New> result);
	}
}
