/*
 * Holds a shop's collection count as the server's string.
 */
package com.norsalia.eg.client.activity.mainpage.shop.model;

public class ShopCollectNumModel {
	private String count;

	public String getCount() {
		return count;
	}
}
