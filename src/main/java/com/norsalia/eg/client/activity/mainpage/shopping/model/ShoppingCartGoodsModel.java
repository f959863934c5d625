/*
 * Holds one cart line as strings, including its cart code, shop key and count;
 * ShoppingCartActivity groups lines by getShopKey.
 */
package com.norsalia.eg.client.activity.mainpage.shopping.model;

/** A line of the cart: a sku of a goods, its shop and the count. */
public class ShoppingCartGoodsModel {
	private String cartcode;
	private String shopkey;
	private String shopname;
	private String goodskey;
	private String goodsname;
	private String goodspicurl;
	private String skuprice;
	private String specification;
	private String num;

	public String getCartcode() {
		return cartcode;
	}

	public String getShopKey() {
		return shopkey;
	}

	public String getShopName() {
		return shopname;
	}

	public String getGoodskey() {
		return goodskey;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public String getGoodspicurl() {
		return goodspicurl;
	}

	public String getSkuPrice() {
		return skuprice;
	}

	public String getSpecification() {
		return specification;
	}

	public String getNum() {
		return num;
	}

	/**
	 * num is the only field with a setter, so a line's count can change in place while the rest
	 * stays as loaded.
	 */
	public void setNum(String num) {
		this.num = num;
	}
}
