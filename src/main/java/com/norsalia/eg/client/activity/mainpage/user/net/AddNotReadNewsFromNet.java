package com.norsalia.eg.client.activity.mainpage.user.net;

import android.os.AsyncTask;

import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.common.XFJYUtils;
import com.norsalia.eg.client.common.XmlUtils;
import com.norsalia.eg.client.model.HeadModel;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Adds the device (macCode) to the backend's unread-message counts with the count given; the
 * listener gets the answer's resultcode (null when there is no answer).
 */
public class AddNotReadNewsFromNet extends AsyncTask<Void, Void, String> {
	private final String macCode;
	private final String newsNum;
	private AddNewsNumListener addNewsNumListener;

	public interface AddNewsNumListener {
		void addNewsNumResult(String resultStr);
	}

	public AddNotReadNewsFromNet(String macCode, String newsNum) {
		this.macCode = macCode;
		this.newsNum = newsNum;
	}

	public void setAddNewsNumListener(AddNewsNumListener listener) {
		addNewsNumListener = listener;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		return send(XFJYUtils.INTERFACE_ADD_NOT_READ_NEWS, macCode, newsNum);
	}

	@Override
	protected void onPostExecute(String result) {
		addNewsNumListener.addNewsNumResult(result);
	}

	/** Sends the read-state call and gives the answer's resultcode, or null. */
	static String send(String method, String macCode, String newsNum) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("macCode", macCode);
		params.put("newsNum", newsNum);
		try {
			String xml = CommonApplication.getInfo(XmlUtils.createXML(new HeadModel(
					XFJYUtils.INTERFACE_SYSTEM_MSG_MODULAR, method), params, true, false, null, null), true);
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(xml));
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("resultcode")) {
					return parser.nextText();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
