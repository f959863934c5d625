/*
 * Fetches the sales count of one goods by goods key into a GoodSalesModel and forwards it to the
 * listener when the task completes.
 */
package com.norsalia.eg.client.activity.mainpage.shop.net;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.activity.mainpage.shop.model.GoodSalesModel;
import com.norsalia.eg.client.common.XFJYUtils;

/** How many of the goods were sold. */
public class ShopGoodsSalesAsyncTask extends XmlTask<GoodSalesModel> {
	private GoodsSalesListener listener;

	public ShopGoodsSalesAsyncTask(String goodsKey) {
		super(GoodSalesModel.class, false, READ, XFJYUtils.INTERFACE_GOODS_DETAIL_MODULAY, XFJYUtils.INTERFACE_GOODS_SALES,
				"goodskey", goodsKey);
	}

	/**
	 * Set this before execute; the model reaches the listener exactly as parsed.
	 */
	public void setGoodsSalesListener(GoodsSalesListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(GoodSalesModel result) {
		listener.queryGoodsSalesResult(result);
	}

	public interface GoodsSalesListener {
		void queryGoodsSalesResult(GoodSalesModel result);
	}
}
