/*
 * Fetches how many users have collected a shop, by shop key, into a ShopCollectNumModel that
 * onPostExecute passes to the listener.
 */
package com.norsalia.eg.client.activity.mainpage.shop.net;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.activity.mainpage.shop.model.ShopCollectNumModel;
import com.norsalia.eg.client.common.XFJYUtils;

/** How many users collect the shop. */
public class ShopCollectNumAsyncTask extends XmlTask<ShopCollectNumModel> {
	private ShopCollectNumListener listener;

	public ShopCollectNumAsyncTask(String shopKey) {
		super(ShopCollectNumModel.class, false, READ, XFJYUtils.U_SHOP_MODULAY, XFJYUtils.INTERFACE_SHOP_COLLECT_NUM,
				"shopkey", shopKey);
	}

	/**
	 * Set this before execute, because onPostExecute calls the listener without a check.
	 */
	public void setShopCollectNumListener(ShopCollectNumListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(ShopCollectNumModel result) {
		listener.queryShopCollectNumResult(result);
	}

	public interface ShopCollectNumListener {
		void queryShopCollectNumResult(ShopCollectNumModel result);
	}
}
