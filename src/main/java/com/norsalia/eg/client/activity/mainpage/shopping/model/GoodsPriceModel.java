/*
 * Carries the result code, description, current price and original price of one sku price
 * response, all as strings the caller must parse itself.
 */
package com.norsalia.eg.client.activity.mainpage.shopping.model;

/** The price of a sku. */
public class GoodsPriceModel {
	private String resultcode;
	private String resultdesc;
	private String currentprice;
	private String originalprice;

	public String getResultcode() {
		return resultcode;
	}

	public String getResultdesc() {
		return resultdesc;
	}

	public String getCurrentPrice() {
		return currentprice;
	}

	public String getOriginalPrice() {
		return originalprice;
	}
}
