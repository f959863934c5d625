package com.norsalia.eg.client.activity.mainpage.user.net;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.common.XFJYUtils;

/**
 * Adds the device (macCode) to the backend's unread-message counts with the count given; the
 * listener gets the answer's resultcode (null when there is no answer).
 */
public class AddNotReadNewsFromNet extends XmlTask<String> {
	private AddNewsNumListener addNewsNumListener;

	public interface AddNewsNumListener {
		void addNewsNumResult(String resultStr);
	}

	public AddNotReadNewsFromNet(String macCode, String newsNum) {
		super(null, false, WRITE, XFJYUtils.INTERFACE_SYSTEM_MSG_MODULAR, XFJYUtils.INTERFACE_ADD_NOT_READ_NEWS,
				"macCode", macCode, "newsNum", newsNum);
	}

	public void setAddNewsNumListener(AddNewsNumListener listener) {
		addNewsNumListener = listener;
	}

	@Override
	protected void onPostExecute(String result) {
		addNewsNumListener.addNewsNumResult(result);
	}
}
