/*
 * Sends the user and shop keys as a write request to the user-shop module and passes the raw
 * resultcode, or null after an IOException, to the listener.
 */
package com.norsalia.eg.client.activity.mainpage.shop.net;

import android.content.Context;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.common.XFJYUtils;

/** Uncollects the shop for the user. */
public class DeleteShopsCollectAsyncTask extends XmlTask<String> {
	private DeleteShopsCollectListener listener;

	public DeleteShopsCollectAsyncTask(Context context, String userKey, String shopKey) {
		super(null, false, WRITE, XFJYUtils.U_SHOP_MODULAY, XFJYUtils.INTERFACE_DELETE_SHOP_COLLECT,
				"userkey", userKey, "shopkey", shopKey);
	}

	public void setDeleteShopsCollectListener(DeleteShopsCollectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(String result) {
		// This runs on the main thread, so the listener may update views directly.
		listener.deleteShopsCollectResult(result);
	}

	public interface DeleteShopsCollectListener {
		void deleteShopsCollectResult(String result);
	}
}
