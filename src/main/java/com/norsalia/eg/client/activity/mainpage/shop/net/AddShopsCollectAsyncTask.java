/*
 * Writes a shop collection for a user to the user-shop module, passing the type key, shop key,
 * name and picture, and reports the resultcode to the listener set beforehand.
 */
package com.norsalia.eg.client.activity.mainpage.shop.net;

import android.content.Context;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.common.XFJYUtils;

/** Collects the shop for the user. */
public class AddShopsCollectAsyncTask extends XmlTask<String> {
	private AddShopsCollectListener listener;

	public AddShopsCollectAsyncTask(Context context, String userKey, String twoTypeKey, String shopKey,
			String shopName, String shopPic) {
		// Parameters go in pairs in this order, each name followed by its value; an odd count
		// would fail in XmlTask's constructor.
		super(null, false, WRITE, XFJYUtils.U_SHOP_MODULAY, XFJYUtils.INTERFACE_ADD_SHOP_COLLECT,
				"userkey", userKey, "twotypekey", twoTypeKey, "shopkey", shopKey, "shopname", shopName, "shoppic", shopPic);
	}

	public void setAddShopsCollectListener(AddShopsCollectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(String result) {
		listener.AddShopsCollectResult(result);
	}

	public interface AddShopsCollectListener {
		void AddShopsCollectResult(String result);
	}
}
