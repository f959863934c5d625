/*
 * Asks whether one user has collected one shop and sends both keys. No model class or parse
 * override is given, so the listener receives the response string as XmlTask yields it and decides
 * from that string.
 */
package com.norsalia.eg.client.activity.mainpage.shop.net;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.common.XFJYUtils;

/** Whether the user collects the shop: resultcode 0 if so. */
public class GetShopIsCollectAsyncTask extends XmlTask<String> {
	private GetIsShopCollectedListener listener;

	public GetShopIsCollectAsyncTask(String userKey, String shopKey) {
		super(null, false, READ, XFJYUtils.U_SHOP_MODULAY, XFJYUtils.INTERFACE_SHOP_IS_COLLECT,
				"userkey", userKey, "shopkey", shopKey);
	}

	/**
	 * Set this before execute, as onPostExecute calls the listener unconditionally.
	 */
	public void setGetIsShopCollectListener(GetIsShopCollectedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(String result) {
		listener.getIsShopCollectedResult(result);
	}

	public interface GetIsShopCollectedListener {
		void getIsShopCollectedResult(String result);
	}
}
