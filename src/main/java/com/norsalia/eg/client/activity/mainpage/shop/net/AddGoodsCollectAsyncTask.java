/*
 * Sends a write request to the user-goods module with the user and the goods' type, key, name,
 * price and picture, and hands the resultcode to the listener on the main thread.
 */
package com.norsalia.eg.client.activity.mainpage.shop.net;

import android.content.Context;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.common.XFJYUtils;

/** Collects the goods for the user. */
public class AddGoodsCollectAsyncTask extends XmlTask<String> {
	private AddGoodsCollectListener listener;

	public AddGoodsCollectAsyncTask(Context context, String userKey, String goodsType, String goodsKey,
			String goodsName, String price, String goodsPic) {
		// With no model class, XmlTask.parse returns the resultcode text, or null when the request
		// fails with an IOException.
		super(null, false, WRITE, XFJYUtils.U_GOODS_MODULAY, XFJYUtils.INTERFACE_ADD_GOOD_COLLECT,
				"userkey", userKey, "goodstype", goodsType, "goodskey", goodsKey,
				"goodsname", goodsName, "price", price, "goodspic", goodsPic);
	}

	public void setAddGoodsCollectListener(AddGoodsCollectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(String result) {
		listener.AddGoodsCollectResult(result);
	}

	public interface AddGoodsCollectListener {
		void AddGoodsCollectResult(String result);
	}
}
