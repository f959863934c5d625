/*
 * Fetches the per-user purchase limit of one goods by goods key into a GoodsLimitModel and gives
 * it to the listener when the task ends.
 */
package com.norsalia.eg.client.activity.mainpage.shop.net;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.activity.mainpage.shop.model.GoodsLimitModel;
import com.norsalia.eg.client.common.XFJYUtils;

/** How many of the goods a user may buy. */
public class QueryGoodsLimitFromNet extends XmlTask<GoodsLimitModel> {
	private QueryGoodsLimitLisntener listener;

	public QueryGoodsLimitFromNet(String goodsKey) {
		super(GoodsLimitModel.class, false, READ, XFJYUtils.INTERFACE_GOODS_DETAIL_MODULAY, XFJYUtils.INTERFACE_GOODS_LIMIT,
				"goodskey", goodsKey);
	}

	/**
	 * Set this before execute, because onPostExecute calls GetGoodsLimitResult on it without a
	 * check.
	 */
	public void setQueryGoodsLimitLisntener(QueryGoodsLimitLisntener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(GoodsLimitModel result) {
		listener.GetGoodsLimitResult(result);
	}

	public interface QueryGoodsLimitLisntener {
		void GetGoodsLimitResult(GoodsLimitModel result);
	}
}
