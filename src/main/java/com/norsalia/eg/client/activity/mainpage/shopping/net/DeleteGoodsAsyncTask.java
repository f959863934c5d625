/*
 * Deletes one cart line. The constructor fixes the user key as read at that moment, setCartcode
 * adds the line's cart code, and the result code string goes to the listener.
 */
package com.norsalia.eg.client.activity.mainpage.shopping.net;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.common.XFJYUtils;

/** Deletes a line of the signed-in user's cart. */
public class DeleteGoodsAsyncTask extends XmlTask<String> {
	private DeleteGoodsListener listener;

	public DeleteGoodsAsyncTask() {
		super(null, false, CART, XFJYUtils.CART_MODULAY, XFJYUtils.INTERFACE_DELETE_CART,
				"userkey", CommonApplication.USER_KEY);
	}

	/**
	 * Call this before execute, or no cartcode parameter is present when the request is made.
	 */
	public void setCartcode(String cartcode) {
		params.put("cartcode", cartcode);
	}

	public void setDeleteGoodsListener(DeleteGoodsListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(String result) {
		listener.deleteGoodResult(result);
	}

	public interface DeleteGoodsListener {
		void deleteGoodResult(String resultCode);
	}
}
