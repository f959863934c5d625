/*
 * Reads only the resultcode element under the answer's root; a missing element or an unparsable
 * reply gives null.
 */
package com.norsalia.eg.client.activity.mainpage.shop.analysis;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;

/**
 * 取消收藏的数据解析
 */
public class ShopCancelAnalysis {
	private String xmlStr;

	public ShopCancelAnalysis(String xmlStr) {
		this.xmlStr = xmlStr;
	}

	public String getResultCode() {
		return XmlTask.records(xmlStr).get(0).get("resultcode");
	}
}
