package com.norsalia.eg.client.activity.mainpage.shop.model;

/** A property of a sku: the sku the goods' default choice is. */
public class GoodsVModel {
	private String skukey;

	public String getSkukey() {
		return skukey;
	}
}
