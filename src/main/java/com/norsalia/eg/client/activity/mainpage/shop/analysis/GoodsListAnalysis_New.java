/*
 * Parses a goods-list answer into GoodsModel_New rows, one per nested element under the root, via
 * XmlTask.records and XmlTask.list.
 */
package com.norsalia.eg.client.activity.mainpage.shop.analysis;

import com.norsalia.eg.client.activity.mainpage.shop.model.GoodsModel_New;
import com.norsalia.eg.client.activity.mainpage.net.XmlTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品列表的数据解析
 */
public class GoodsListAnalysis_New {
	private String xmlStr;

	public GoodsListAnalysis_New(String xmlStr) {
		this.xmlStr = xmlStr;
	}

	//每个item一个商品，resultcode不为0时返回null
	public ArrayList<GoodsModel_New> getGoodsModels() {
		List<Map<String, String>> records = XmlTask.records(xmlStr);
		// Code 0 with no nested elements gives an empty list, not null.
		return "0".equals(records.get(0).get("resultcode")) ? XmlTask.list(GoodsModel_New.class, records) : null;
	}
}
