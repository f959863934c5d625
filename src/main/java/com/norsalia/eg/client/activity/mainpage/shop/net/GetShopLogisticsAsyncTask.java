/*
 * Loads how one shop delivers, by shop key, into a ShopLogisticsModel, and hands that model to the
 * listener when the task ends.
 */
package com.norsalia.eg.client.activity.mainpage.shop.net;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.activity.mainpage.shop.model.ShopLogisticsModel;
import com.norsalia.eg.client.common.XFJYUtils;

/** How the shop delivers. */
public class GetShopLogisticsAsyncTask extends XmlTask<ShopLogisticsModel> {
	private ShopLogisticsListener listener;

	public GetShopLogisticsAsyncTask(String shopKey) {
		super(ShopLogisticsModel.class, false, READ, XFJYUtils.U_SHOP_MODULAY, XFJYUtils.INTERFACE_SHOP_LOGISTICS,
				"shopkey", shopKey);
	}

	/**
	 * This must be set before execute, because onPostExecute passes the result straight to it.
	 */
	public void setShopLogisticsListener(ShopLogisticsListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(ShopLogisticsModel result) {
		listener.shopLogisticsResult(result);
	}

	public interface ShopLogisticsListener {
		void shopLogisticsResult(ShopLogisticsModel result);
	}
}
