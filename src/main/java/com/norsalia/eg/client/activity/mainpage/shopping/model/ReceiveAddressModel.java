package com.norsalia.eg.client.activity.mainpage.shopping.model;

import java.io.Serializable;

/** An area: a town, or a street of a town. */
public class ReceiveAddressModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String areakey;
	private String areaname;

	public String getAreaKey() {
		return areakey;
	}

	public String getAreaName() {
		return areaname;
	}
}
