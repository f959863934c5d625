/*
 * Plain holder of a goods type's key, name and colour strings, with getters only.
 */
package com.norsalia.eg.client.activity.mainpage.model;

public class GoodsTypeModel {
	private String typekey;
	private String typename;
	private String typecolor;

	public String getTypeKey() {
		return typekey;
	}

	public String getTypename() {
		return typename;
	}

	public String getTypecolor() {
		return typecolor;
	}
}
