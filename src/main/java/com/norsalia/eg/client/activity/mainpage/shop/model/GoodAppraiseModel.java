/*
 * Holds one appraisal row; XmlTask.fill sets these fields by name, so each must keep the spelling
 * of its XML element, and any element that is missing leaves its field null.
 */
package com.norsalia.eg.client.activity.mainpage.shop.model;

/** An appraisal; affixurl holds its pictures, comma-separated; isanonymity 0 hides the name. */
public class GoodAppraiseModel {
	private String appraisecontext;
	private String nickname;
	private String affixurl;
	private String addtime;
	private String isanonymity;

	public String getAppraisecontext() {
		return appraisecontext;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAffixurl() {
		return affixurl;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getIsanonymity() {
		return isanonymity;
	}
}
