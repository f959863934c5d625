/*
 * Parses an XML reply string into a UserNickNameModel. The constructor only stores the string, and
 * getUserAboutInfo walks it once with a pull parser. It creates the model at document start,
 * checks the resultcode text and copies the count text wherever those tags appear, at any depth.
 */
package com.norsalia.eg.client.activity.mainpage.user.analysis;

import android.util.Log;

import com.norsalia.eg.client.activity.mainpage.user.model.UserNickNameModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 修改昵称的数据解析
 */

public class UserNickNameAnalysis {
	private String xmlStr;

	public UserNickNameAnalysis(String xmlStr) {
		this.xmlStr = xmlStr;
	}

	//在data节点里面把count拿到，resultcode不为0时返回null
	public UserNickNameModel getUserAboutInfo() {
		String parserName;
		int eventType;
		// Stays null until the START_DOCUMENT event. A parse error returns null, while an I/O
		// error returns whatever was filled so far.
		UserNickNameModel userNickNameModel = null;
		try {
			XmlPullParserFactory mPullFactory = XmlPullParserFactory
					.newInstance();
			XmlPullParser mPullParser = mPullFactory.newPullParser();
			StringReader sr = new StringReader(xmlStr);
			mPullParser.setInput(sr);
			eventType = mPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					userNickNameModel = new UserNickNameModel();
					break;
				case XmlPullParser.START_TAG:
					parserName = mPullParser.getName();
					if (parserName.equals("resultcode")) {
						// The match is exact, so a resultcode of 1, or a 0 padded with spaces,
						// discards the whole model.
						if (!mPullParser.nextText().equals("0")) {
							return null;
						}
					} else if (parserName.equals("count")) {
						// An empty element gives an empty count.
						userNickNameModel.setCount(mPullParser.nextText());
                    }
					break;
				case XmlPullParser.END_TAG:
					break;
				default:
					break;
				}
				eventType = mPullParser.next();
			}

		} catch (XmlPullParserException e) {
			Log.e("XmlPullParserException", e.getMessage());
			return null;
		} catch (IOException e) {
			Log.e("IOException", e.getMessage());
		} 
		return userNickNameModel;

	}
}
