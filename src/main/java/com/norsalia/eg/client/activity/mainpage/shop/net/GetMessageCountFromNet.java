/*
 * Fetches the message and consult count of one goods by its goods key; parse reduces the records
 * to one count string, and onPostExecute hands that string to the listener.
 */
package com.norsalia.eg.client.activity.mainpage.shop.net;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.common.XFJYUtils;

import java.util.List;
import java.util.Map;

/** How many messages and consults the goods has. */
public class GetMessageCountFromNet extends XmlTask<String> {
	private GetMessageNumListener listener;

	public GetMessageCountFromNet(String goodsKey) {
		super(null, false, READ, XFJYUtils.INTERFACE_GOODS_DETAIL_MODULAY, XFJYUtils.INTERFACE_CONSULT_COUNT,
				"goodskey", goodsKey);
	}

	public void setGetMessageNumListener(GetMessageNumListener listener) {
		this.listener = listener;
	}

	@Override
	protected String parse(List<Map<String, String>> records) {
		// Only the first record's count field is read; records that ok rejects yield null, and the
		// listener then receives that null.
		return ok(records) ? records.get(0).get("count") : null;
	}

	@Override
	protected void onPostExecute(String result) {
		listener.getMessageNumResult(result);
	}

	public interface GetMessageNumListener {
		void getMessageNumResult(String result);
	}
}
