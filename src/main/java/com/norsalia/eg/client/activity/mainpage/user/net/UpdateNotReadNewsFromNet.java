package com.norsalia.eg.client.activity.mainpage.user.net;

import android.os.AsyncTask;

import com.norsalia.eg.client.common.XFJYUtils;

/**
 * Sets the backend's count of unread messages for the device (macCode) to the count given; the
 * listener gets the answer's resultcode (null when there is no answer).
 */
public class UpdateNotReadNewsFromNet extends AsyncTask<Void, Void, String> {
	private final String macCode;
	private final String newsNum;
	private UpdateNewsNumListener updateNewsNumListener;

	public interface UpdateNewsNumListener {
		void updateNewsNumResult(String resultStr);
	}

	public UpdateNotReadNewsFromNet(String macCode, String newsNum) {
		this.macCode = macCode;
		this.newsNum = newsNum;
	}

	public void setUpdateNewsNumListener(UpdateNewsNumListener listener) {
		updateNewsNumListener = listener;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		return AddNotReadNewsFromNet.send(XFJYUtils.INTERFACE_UPDATE_NOT_READ_NEWS, macCode, newsNum);
	}

	@Override
	protected void onPostExecute(String result) {
		updateNewsNumListener.updateNewsNumResult(result);
	}
}
