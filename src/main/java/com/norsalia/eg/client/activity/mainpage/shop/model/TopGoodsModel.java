package com.norsalia.eg.client.activity.mainpage.shop.model;

/** A picture of a shop or goods. */
public class TopGoodsModel {
	private String affurl;

	public String getAffurl() {
		return affurl;
	}
}
