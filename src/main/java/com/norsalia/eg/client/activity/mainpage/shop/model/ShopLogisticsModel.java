package com.norsalia.eg.client.activity.mainpage.shop.model;

/** The shop's delivery, as the answer's description. */
public class ShopLogisticsModel {
	private String resultdesc;

	public String getResultdesc() {
		return resultdesc;
	}
}
