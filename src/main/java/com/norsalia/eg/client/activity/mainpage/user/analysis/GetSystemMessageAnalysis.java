/*
 * Parses a system message response with an XML pull parser, one event at a time. Each info element
 * opens a new UserSysMessageModel, its msgkey, title and addtime children fill it, and the closing
 * info tag adds it to the list. The constructor only stores the text, so each call to
 * getMessageModels parses it anew.
 */
package com.norsalia.eg.client.activity.mainpage.user.analysis;

import android.util.Log;

import com.norsalia.eg.client.activity.mainpage.user.model.UserSysMessageModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 系统消息列表的数据解析
 */
public class GetSystemMessageAnalysis {
	private String xmlStr;

	public GetSystemMessageAnalysis(String xmlStr) {
		this.xmlStr = xmlStr;
	}

	//每个info节点解析为一条消息，resultcode不为0时返回null
	public ArrayList<UserSysMessageModel> getMessageModels() {
		String parserName;
		int eventType;
		UserSysMessageModel model = null;
		ArrayList<UserSysMessageModel> models = null;
		try {
			XmlPullParser mPullParser = XmlPullParserFactory.newInstance().newPullParser();
			mPullParser.setInput(new StringReader(xmlStr));
			eventType = mPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// START_DOCUMENT is the first event, so the list exists before any info
					// element closes.
					models = new ArrayList<UserSysMessageModel>();
					break;
				case XmlPullParser.START_TAG:
					parserName = mPullParser.getName();
					if (parserName.equals("resultcode")) {
						if (!mPullParser.nextText().equals("0")) {
							return null;
						}
					} else if (parserName.equals("info")) {
						// A new object for each info element keeps every list entry separate.
						model = new UserSysMessageModel();
					} else if (parserName.equals("msgkey")) {
						model.setMsgkey(mPullParser.nextText());
					} else if (parserName.equals("title")) {
						model.setTitle(mPullParser.nextText());
					} else if (parserName.equals("addtime")) {
						model.setAddtime(mPullParser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					// Adding the model on the closing tag means that all children read since the
					// opening tag have already been set.
					if (mPullParser.getName().equals("info")) {
						models.add(model);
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
		return models;
	}
}
