package com.norsalia.eg.client.activity.mainpage.user.net;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.common.XFJYUtils;

/**
 * Sets the backend's count of unread messages for the device (macCode) to the count given; the
 * listener gets the answer's resultcode (null when there is no answer).
 */
public class UpdateNotReadNewsFromNet extends XmlTask<String> {
	private UpdateNewsNumListener updateNewsNumListener;

	public interface UpdateNewsNumListener {
		void updateNewsNumResult(String resultStr);
	}

	public UpdateNotReadNewsFromNet(String macCode, String newsNum) {
		super(null, false, WRITE, XFJYUtils.INTERFACE_SYSTEM_MSG_MODULAR, XFJYUtils.INTERFACE_UPDATE_NOT_READ_NEWS,
				"macCode", macCode, "newsNum", newsNum);
	}

	public void setUpdateNewsNumListener(UpdateNewsNumListener listener) {
		updateNewsNumListener = listener;
	}

	@Override
	protected void onPostExecute(String result) {
		updateNewsNumListener.updateNewsNumResult(result);
	}
}
