/*
 * Holds a goods' sales count as the server's string.
 */
package com.norsalia.eg.client.activity.mainpage.shop.model;

public class GoodSalesModel {
	private String sales;

	public String getSales() {
		return sales;
	}
}
