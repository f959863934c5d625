package com.norsalia.eg.client.activity.mainpage.shop.model;

/** How many a user may buy; resultcode 100017 when there is no limit. */
public class GoodsLimitModel {
	private String resultcode;
	private String limitcount;

	public String getResultcode() {
		return resultcode;
	}

	public String getLimitCount() {
		return limitcount;
	}
}
