/*
 * XmlTask.fill, called through GoodsDetailAnalysis and GoodsListAnalysis_New, fills this model by
 * matching each private field to an XML element with the same lower-case name, so renaming a field
 * silently leaves it null. Setters exist only for the keys, the pictures and the prices, and
 * getGoodspic and getGoodsPics read the same field.
 */
package com.norsalia.eg.client.activity.mainpage.shop.model;

import java.io.Serializable;

/** A goods: its detail, or a row of a goods list. */
public class GoodsModel_New implements Serializable {
	/**
	 * Kept fixed so that serialized objects still read back after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Set for a detail answer, where the model is filled from the root's elements, which include
	 * resultcode; a list row gets it only if its own item carries one.
	 */
	private String resultcode;
	private String goodskey;
	private String shopkey;
	private String goodsname;
	private String goodspic;
	private String goodstype;
	private String skukey;
	private String saletitle;
	private String goodsdetail;
	private String goodssize;
	private String serveinfo;
	private String shopname;
	private String privilegeinfo;
	private String shoplogo;
	private String pricelow;
	private String priceold;
	private String salenum;

	public String getResultCode() {
		return resultcode;
	}

	public String getGoodsKey() {
		return goodskey;
	}

	public void setGoodsKey(String goodskey) {
		this.goodskey = goodskey;
	}

	public String getShopKey() {
		return shopkey;
	}

	public void setShopKey(String shopkey) {
		this.shopkey = shopkey;
	}

	public String getGoodsName() {
		return goodsname;
	}

	public String getGoodspic() {
		return goodspic;
	}

	public void setGoodsPics(String goodspic) {
		this.goodspic = goodspic;
	}

	public String getGoodsPics() {
		return goodspic;
	}

	public String getGoodsType() {
		return goodstype;
	}

	public String getSkukey() {
		return skukey;
	}

	public String getSaleTitle() {
		return saletitle;
	}

	public String getGoodsDetail() {
		return goodsdetail;
	}

	public String getGoodsSize() {
		return goodssize;
	}

	public String getServeInfo() {
		return serveinfo;
	}

	public String getShopName() {
		return shopname;
	}

	public String getPrivilegeinfo() {
		return privilegeinfo;
	}

	public String getShoplogo() {
		return shoplogo;
	}

	public String getPriceLow() {
		return pricelow;
	}

	public void setPriceLow(String pricelow) {
		this.pricelow = pricelow;
	}

	public String getPriceOld() {
		return priceold;
	}

	public void setPriceOld(String priceold) {
		this.priceold = priceold;
	}

	public String getSaleNum() {
		return salenum;
	}
}
