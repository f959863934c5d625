/*
 * Holds one row of GetLikeGoodsFromNet's list; XmlTask.fill matches each field to an XML element
 * of the same name, and a missing one stays null.
 */
package com.norsalia.eg.client.activity.mainpage.shop.model;

import java.io.Serializable;

/** A similar goods. */
public class LikeGoodsModel implements Serializable {
	/**
	 * Fixed serial version for Java serialization of the model.
	 */
	private static final long serialVersionUID = 1L;
	private String goodskey;
	private String shopkey;
	private String goodsname;
	private String goodspic;
	private String pricelow;
	private String priceold;
	private String salenum;

	public String getGoodsKey() {
		return goodskey;
	}

	public String getShopKey() {
		return shopkey;
	}

	public String getGoodsName() {
		return goodsname;
	}

	public String getGoodsPics() {
		return goodspic;
	}

	public String getPriceLow() {
		return pricelow;
	}

	public String getPriceOld() {
		return priceold;
	}

	public String getSalenum() {
		return salenum;
	}
}
