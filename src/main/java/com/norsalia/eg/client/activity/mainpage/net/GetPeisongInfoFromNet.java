/*
 * Reads the delivery notice from the goods-detail module without parameters and passes the text to
 * the listener, which must be set before execute.
 */
package com.norsalia.eg.client.activity.mainpage.net;

import com.norsalia.eg.client.common.XFJYUtils;

import java.util.List;
import java.util.Map;

/** The delivery notice. */
public class GetPeisongInfoFromNet extends XmlTask<String> {
	private GetPeisongListener listener;

	public GetPeisongInfoFromNet() {
		super(null, false, READ, XFJYUtils.INTERFACE_GOODS_DETAIL_MODULAY, XFJYUtils.INTERFACE_PEISONG);
	}

	public void setGetPeisongListener(GetPeisongListener listener) {
		this.listener = listener;
	}

	@Override
	protected String parse(List<Map<String, String>> records) {
		// Only a "peisong" element right under the answer's root is read; a non-zero resultcode or
		// a failed parse gives null.
		return ok(records) ? records.get(0).get("peisong") : null;
	}

	@Override
	protected void onPostExecute(String result) {
		listener.getPeisongResult(result);
	}

	public interface GetPeisongListener {
		void getPeisongResult(String result);
	}
}
