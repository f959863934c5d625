/*
 * Parses the reply to an email code request into a UserBindEmailModel holding the resultcode, code
 * and time texts. A pull parser walks the stored string once, creating the model at document start
 * and returning null as soon as the resultcode text is not 0.
 */
package com.norsalia.eg.client.activity.mainpage.user.analysis;

import android.util.Log;

import com.norsalia.eg.client.activity.mainpage.user.model.UserBindEmailModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class UserSendEmailAnalysis {
	private String mXml;

	public UserSendEmailAnalysis(String xml) {
		this.mXml = xml;
	}

	//发送邮箱验证码
	public UserBindEmailModel sendEmailCode() {
		String parseName;
		UserBindEmailModel userBindEmailModel = null;
		
		try {
			XmlPullParserFactory mPullFactory = XmlPullParserFactory.newInstance();
			XmlPullParser mPullParser = mPullFactory.newPullParser();
			StringReader sr = new StringReader(mXml);
			mPullParser.setInput(sr);
			int eventType = mPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					userBindEmailModel = new UserBindEmailModel();
					break;
				case XmlPullParser.START_TAG:
					parseName = mPullParser.getName();
					if (parseName.equals("resultcode")) {
						String resultCode = String.valueOf(mPullParser.nextText());
						if (!resultCode.equals("0")) {
							return null;
						}
						userBindEmailModel.setResultcode(resultCode);
					} else if (parseName.equals("code")) {
						// Steps onto the event after the start tag and reads its text. For an
						// empty element that event is the end tag, so getText gives null and
						// String.valueOf stores the string "null".
						mPullParser.next();
						userBindEmailModel.setCode(String.valueOf(mPullParser.getText()));
					}
					else if(parseName.equals("time")){
						mPullParser.next();
						userBindEmailModel.setTime(String.valueOf(mPullParser.getText()));					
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
			// A parse error here still returns the model filled so far rather than null.
			Log.e("XmlPullParserException", e.getMessage());
		} catch (IOException e) {
			Log.e("IOException", e.getMessage());
		}
		return userBindEmailModel;
	}
}
