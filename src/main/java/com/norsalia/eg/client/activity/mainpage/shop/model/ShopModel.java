/*
 * Read-only holder of a shop's details with getters only; every value, the status flag included,
 * is kept as a string, so status compares as text, not as a number.
 */
package com.norsalia.eg.client.activity.mainpage.shop.model;

import java.io.Serializable;

/** A shop; status 1 marks an invalid one. */
public class ShopModel implements Serializable {
	/**
	 * Fixed serial version for Java serialization of the shop.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Kept beside the shop data, so one object carries both the outcome and the shop.
	 */
	private String resultcode;
	private String shopkey;
	private String shopname;
	private String shopdesc;
	private String shoplogo;
	private String headpic;
	private String shoppic;
	private String shopaddress;
	private String servicetel;
	private String linkmantel;
	private String twotypekey;
	private String subservicetypekey;
	private String status;

	public String getResultCode() {
		return resultcode;
	}

	public String getShopKey() {
		return shopkey;
	}

	public String getShopName() {
		return shopname;
	}

	public String getShopDesc() {
		return shopdesc;
	}

	public String getShopLogo() {
		return shoplogo;
	}

	public String getHeadPic() {
		return headpic;
	}

	public String getShopPic() {
		return shoppic;
	}

	public String getShopAddress() {
		return shopaddress;
	}

	public String getServicetel() {
		return servicetel;
	}

	public String getLinkmantel() {
		return linkmantel;
	}

	public String getTwotypekey() {
		return twotypekey;
	}

	public String getSubservicetypekey() {
		return subservicetypekey;
	}

	public String getStatus() {
		return status;
	}
}
