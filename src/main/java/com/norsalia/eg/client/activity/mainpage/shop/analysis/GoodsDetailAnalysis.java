/*
 * Builds one GoodsModel_New from the elements directly under an answer's root, by matching them to
 * the model's field names.
 */
package com.norsalia.eg.client.activity.mainpage.shop.analysis;

import com.norsalia.eg.client.activity.mainpage.shop.model.GoodsModel_New;
import com.norsalia.eg.client.activity.mainpage.net.XmlTask;

import java.util.Map;

/**
 * 商品详情的数据解析
 */
public class GoodsDetailAnalysis {
	private String xmlStr;

	public GoodsDetailAnalysis(String xmlStr) {
		this.xmlStr = xmlStr;
	}

	//一个商品及其resultcode，读不出resultcode时返回null
	public GoodsModel_New getGoodsModels() {
		Map<String, String> head = XmlTask.records(xmlStr).get(0);
		// Only containsKey is checked, so a non-zero resultcode still yields a model.
		return head.containsKey("resultcode") ? XmlTask.fill(GoodsModel_New.class, head) : null;
	}
}
