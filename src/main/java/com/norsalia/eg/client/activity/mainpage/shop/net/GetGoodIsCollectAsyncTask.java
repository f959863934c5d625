/*
 * Reads, not writes, from the user-goods module with the user and goods keys, and hands the bare
 * resultcode to the listener.
 */
package com.norsalia.eg.client.activity.mainpage.shop.net;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.common.XFJYUtils;

/** Whether the user collects the goods: resultcode 0 if so. */
public class GetGoodIsCollectAsyncTask extends XmlTask<String> {
	private GetIsCollectedListener listener;

	public GetGoodIsCollectAsyncTask(String userKey, String goodsKey) {
		super(null, false, READ, XFJYUtils.U_GOODS_MODULAY, XFJYUtils.INTERFACE_GOOD_IS_COLLECT,
				"userkey", userKey, "goodskey", goodsKey);
	}

	public void setGetIsCollectListener(GetIsCollectedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(String result) {
		// A null result means no code was read, either from a failed request or from an unreadable
		// answer.
		listener.getIsCollectedResult(result);
	}

	public interface GetIsCollectedListener {
		void getIsCollectedResult(String result);
	}
}
