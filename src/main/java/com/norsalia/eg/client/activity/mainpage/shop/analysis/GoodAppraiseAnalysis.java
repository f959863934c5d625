/*
 * Parses a stored appraisal-list answer with XmlTask's record reader and filler, exactly as a list
 * XmlTask for GoodAppraiseModel would.
 */
package com.norsalia.eg.client.activity.mainpage.shop.analysis;

import com.norsalia.eg.client.activity.mainpage.shop.model.GoodAppraiseModel;
import com.norsalia.eg.client.activity.mainpage.net.XmlTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品评论列表的数据解析
 */
public class GoodAppraiseAnalysis {
	private String xmlStr;

	public GoodAppraiseAnalysis(String xmlStr) {
		this.xmlStr = xmlStr;
	}

	//每个item一条评论，resultcode不为0时返回null
	public ArrayList<GoodAppraiseModel> GetAppriseListModels() {
		List<Map<String, String>> records = XmlTask.records(xmlStr);
		// An unparsable reply has no resultcode and so also gives null.
		return "0".equals(records.get(0).get("resultcode")) ? XmlTask.list(GoodAppraiseModel.class, records) : null;
	}
}
