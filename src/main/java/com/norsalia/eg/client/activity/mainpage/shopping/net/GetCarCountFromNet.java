/*
 * Fetches how many lines a user's cart holds, keyed by user key; parse reduces the records to one
 * count string, which onPostExecute passes to the listener.
 */
package com.norsalia.eg.client.activity.mainpage.shopping.net;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.common.XFJYUtils;

import java.util.List;
import java.util.Map;

/** How many lines the user's cart holds. */
public class GetCarCountFromNet extends XmlTask<String> {
	private GetCartCountListener listener;

	public GetCarCountFromNet(String userKey) {
		super(null, false, CART, XFJYUtils.CART_MODULAY, XFJYUtils.INTERFACE_CART_COUNT, "userkey", userKey);
	}

	public void setGetCartCountListener(GetCartCountListener listener) {
		this.listener = listener;
	}

	@Override
	protected String parse(List<Map<String, String>> records) {
		// Reads only the first record's count; when ok rejects the records, the listener gets
		// null.
		return ok(records) ? records.get(0).get("count") : null;
	}

	@Override
	protected void onPostExecute(String result) {
		listener.GetCartCountResult(result);
	}

	public interface GetCartCountListener {
		void GetCartCountResult(String result);
	}
}
