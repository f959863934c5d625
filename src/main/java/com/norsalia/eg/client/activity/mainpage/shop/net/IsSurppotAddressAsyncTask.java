/*
 * Asks whether a goods is delivered to an area. It sends the type, the key under the name goodskey
 * and the area key, then passes the returned string to the listener.
 */
package com.norsalia.eg.client.activity.mainpage.shop.net;

import android.content.Context;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.common.XFJYUtils;

/** Whether the goods is delivered to the area: resultcode 0 if so. */
public class IsSurppotAddressAsyncTask extends XmlTask<String> {
	private QueryIsSupportListener listener;

	public IsSurppotAddressAsyncTask(Context context, String type, String key, String areaKey) {
		super(null, false, READ, XFJYUtils.INTERFACE_GOODS_DETAIL_MODULAY, XFJYUtils.INTERFACE_IS_SUPPORT,
				"type", type, "goodskey", key, "areakey", areaKey);
	}

	public void setQueryIsSupportListener(QueryIsSupportListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(String result) {
		// The string is passed on as is and the listener decides, so a caller must set the
		// listener before execute.
		listener.isSupport(result);
	}

	public interface QueryIsSupportListener {
		void isSupport(String result);
	}
}
