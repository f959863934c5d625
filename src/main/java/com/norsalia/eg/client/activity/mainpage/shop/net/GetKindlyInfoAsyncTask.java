/*
 * Fetches the tip of a type from the goods-detail module as one KindlyModel filled from the root's
 * elements.
 */
package com.norsalia.eg.client.activity.mainpage.shop.net;

import android.content.Context;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.activity.mainpage.shop.model.KindlyModel;
import com.norsalia.eg.client.common.XFJYUtils;

/** The tip of the type. */
public class GetKindlyInfoAsyncTask extends XmlTask<KindlyModel> {
	private GetKindlyDetailListener listener;

	public GetKindlyInfoAsyncTask(Context context, String type) {
		super(KindlyModel.class, false, READ, XFJYUtils.INTERFACE_GOODS_DETAIL_MODULAY, XFJYUtils.INTERFACE_KINDLY,
				"type", type);
	}

	public void setGetKindlyDetailListener(GetKindlyDetailListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(KindlyModel result) {
		// Unlike the list tasks, a single model comes back even with a non-zero resultcode, with
		// kindlysrc null if absent; the result is null only after an IOException.
		listener.getLKindlyDetailResult(result);
	}

	public interface GetKindlyDetailListener {
		void getLKindlyDetailResult(KindlyModel result);
	}
}
