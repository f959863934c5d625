package com.norsalia.eg.client.activity.mainpage.shop.model;

/** A choice of the goods: one of its skus, named by its specification. */
public class ScaleModel {
	private String skukey;
	private String scalename;

	public String getSkukey() {
		return skukey;
	}

	public String getScaleName() {
		return scalename;
	}
}
