/*
 * Loads a shop's detail by shop key through the same module and interface as
 * GetShopDetailAsyncTask, and reports the ShopModel through ShopInfoListener.getReqult.
 */
package com.norsalia.eg.client.activity.mainpage.shop.net;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.activity.mainpage.shop.model.ShopModel;
import com.norsalia.eg.client.common.XFJYUtils;

/** The shop's detail, as GetShopDetailAsyncTask has it. */
public class GetShopInfoFromNet extends XmlTask<ShopModel> {
	private ShopInfoListener listener;

	public GetShopInfoFromNet(String shopKey) {
		super(ShopModel.class, false, READ, XFJYUtils.U_SHOP_MODULAY, XFJYUtils.INTERFACE_SHOP_DETAIL, "shopkey", shopKey);
	}

	/**
	 * Set this before execute, since onPostExecute calls the listener without checking it.
	 */
	public void setShopInfoListener(ShopInfoListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(ShopModel result) {
		listener.getReqult(result);
	}

	public interface ShopInfoListener {
		void getReqult(ShopModel result);
	}
}
