package com.norsalia.eg.client.activity.mainpage.shop.model;

/** The picture of a tip. */
public class KindlyModel {
	private String kindlysrc;

	public String getKindlysrc() {
		return kindlysrc;
	}
}
