/*
 * Plain holder of a goods' service type, goods and shop keys, read through getters only.
 */
package com.norsalia.eg.client.activity.mainpage.shop.model;

public class GoodsModel {
	private String servicetypekey;
	private String goodskey;
	private String shopkey;

	public String getServicetypekey() {
		return servicetypekey;
	}

	public String getGoodskey() {
		return goodskey;
	}

	public String getShopkey() {
		return shopkey;
	}
}
