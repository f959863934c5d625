/*
 * Parses the XML answer for one system message into a UserSysMessageModel with a pull parser. The
 * model is created at the document start, then filled from the text of any title, msgcontent and
 * addtime tags, ignoring other tags; msgkey is never set here. A parse or read error is logged,
 * and the model built so far is returned, so its fields may still be null.
 */
package com.norsalia.eg.client.activity.mainpage.user.analysis;

import android.util.Log;

import com.norsalia.eg.client.activity.mainpage.user.model.UserSysMessageModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 系统消息详情的数据解析
 */
public class GetSystemMessageDetailAnalysis {
	private String xmlStr;

	public GetSystemMessageDetailAnalysis(String xmlStr) {
		this.xmlStr = xmlStr;
	}

	//resultcode不为0时返回null
	public UserSysMessageModel getMessageModel() {
		String parserName;
		int eventType;
		UserSysMessageModel model = null;
		try {
			XmlPullParser mPullParser = XmlPullParserFactory.newInstance().newPullParser();
			mPullParser.setInput(new StringReader(xmlStr));
			eventType = mPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					model = new UserSysMessageModel();
					break;
				case XmlPullParser.START_TAG:
					parserName = mPullParser.getName();
					if (parserName.equals("resultcode")) {
						// nextText reads the element's text and leaves the parser on its end tag,
						// so the next() below continues after the element. A resultcode such as
						// 100017 drops the whole model, even fields already read.
						if (!mPullParser.nextText().equals("0")) {
							return null;
						}
					} else if (parserName.equals("title")) {
						model.setTitle(mPullParser.nextText());
					} else if (parserName.equals("msgcontent")) {
						model.setMsgcontent(mPullParser.nextText());
					} else if (parserName.equals("addtime")) {
						model.setAddtime(mPullParser.nextText());
					}
					break;
				default:
					break;
				}
				eventType = mPullParser.next();
			}
		} catch (XmlPullParserException e) {
			Log.e("XmlPullParserException", e.getMessage());
		} catch (IOException e) {
			Log.e("IOException", e.getMessage());
		}
		return model;
	}
}
