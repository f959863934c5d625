/*
 * Loads one shop's detail by shop key into a ShopModel and gives it to the listener when the task
 * ends; only the shop key goes into the request.
 */
package com.norsalia.eg.client.activity.mainpage.shop.net;

import android.content.Context;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.activity.mainpage.shop.model.ShopModel;
import com.norsalia.eg.client.common.XFJYUtils;

/** The shop's detail, with its resultcode (090001: no such shop). */
public class GetShopDetailAsyncTask extends XmlTask<ShopModel> {
	private GetShopDetailListener listener;

	public GetShopDetailAsyncTask(Context context, String shopKey) {
		super(ShopModel.class, false, READ, XFJYUtils.U_SHOP_MODULAY, XFJYUtils.INTERFACE_SHOP_DETAIL, "shopkey", shopKey);
	}

	public void setGetShopDetailListener(GetShopDetailListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(ShopModel result) {
		// No result code is checked here, so the listener gets the model even for 090001 and must
		// test the code itself.
		listener.getShopDetailResult(result);
	}

	public interface GetShopDetailListener {
		void getShopDetailResult(ShopModel result);
	}
}
