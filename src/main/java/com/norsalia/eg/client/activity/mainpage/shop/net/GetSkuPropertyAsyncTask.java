/*
 * Loads the property records of one sku, keyed by its sku key, as GoodsVModel objects;
 * BuySelectionPopup.setScaleModel takes such records and matches them against its scales by sku
 * key.
 */
package com.norsalia.eg.client.activity.mainpage.shop.net;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.activity.mainpage.shop.model.GoodsVModel;
import com.norsalia.eg.client.common.XFJYUtils;

import java.util.ArrayList;

/** The properties of a sku (the goods' default choice). */
public class GetSkuPropertyAsyncTask extends XmlTask<ArrayList<GoodsVModel>> {
	private GetSkuPropertyListener listener;

	public GetSkuPropertyAsyncTask(String skuKey) {
		super(GoodsVModel.class, true, READ, XFJYUtils.INTERFACE_GOODS_DETAIL_MODULAY, XFJYUtils.INTERFACE_SKU_PROPERTY,
				"skukey", skuKey);
	}

	/**
	 * Set this before execute; the list reaches the listener unfiltered.
	 */
	public void setGetSkuPropertyListener(GetSkuPropertyListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(ArrayList<GoodsVModel> result) {
		listener.getSkuKeyList(result);
	}

	public interface GetSkuPropertyListener {
		void getSkuKeyList(ArrayList<GoodsVModel> result);
	}
}
