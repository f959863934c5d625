/*
 * Parses an XML reply into a list of UserProbleamModel entries, one per info element, taking the
 * title text as the problem and the context text as the answer. A pull parser walks the string
 * once: the list is created at document start, and an info start tag opens a new model that later
 * title and context tags fill. The info end tag then appends that model, so entries keep document
 * order.
 */
package com.norsalia.eg.client.activity.mainpage.user.analysis;

import android.util.Log;

import com.norsalia.eg.client.activity.mainpage.user.model.UserProbleamModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class UserProbleamHelpAnalysis {
	private String xmlStr;

	public UserProbleamHelpAnalysis(String xmlStr) {
		this.xmlStr = xmlStr;
	}

	//每个info节点解析为一条问题和答案
	public ArrayList<UserProbleamModel> getProbleamHelpInfo() {
		String parserName;
		int eventType;
		UserProbleamModel userProbleamModel = null;
		// A non-0 resultcode or a parse error yields null, while an I/O error returns the entries
		// gathered so far. A reply with resultcode 0 and no info element yields an empty list.
		ArrayList<UserProbleamModel> arrayModel=null;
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
					arrayModel=new ArrayList<UserProbleamModel>();
					break;
				case XmlPullParser.START_TAG:
					parserName = mPullParser.getName();
					if (parserName.equals("resultcode")) {
						if (!mPullParser.nextText().equals("0")) {
							return null;
						}
					} else if (parserName.equals("info")) {
						userProbleamModel=new UserProbleamModel();
					}else if (parserName.equals("title")) {
						// An empty element gives an empty text.
						userProbleamModel.setProblem(mPullParser.nextText());
                    }else if (parserName.equals("context")) {
						userProbleamModel.setAnswer(mPullParser.nextText());
                    }
					break;
				case XmlPullParser.END_TAG:
					parserName = mPullParser.getName();
					if (parserName.equals("info")) {
						arrayModel.add(userProbleamModel);
					}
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
		return arrayModel;

	}
}
