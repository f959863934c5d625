/*
 * Fetches the price of one sku of a goods, sending the goods, sku and activity keys, and gives the
 * listener a GoodsPriceModel with current and original price strings.
 */
package com.norsalia.eg.client.activity.mainpage.shopping.net;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.activity.mainpage.shopping.model.GoodsPriceModel;
import com.norsalia.eg.client.common.XFJYUtils;

/** The price of the goods' sku. */
public class GetGoodsPriceFromNet extends XmlTask<GoodsPriceModel> {
	private GetGoodsPriceListener listener;

	public GetGoodsPriceFromNet(String goodsKey, String skuKey, String activityKey) {
		super(GoodsPriceModel.class, false, READ, XFJYUtils.INTERFACE_GOODS_DETAIL_MODULAY, XFJYUtils.INTERFACE_GOODS_PRICE,
				"goodskey", goodsKey, "skukey", skuKey, "activitykey", activityKey);
	}

	/**
	 * Set this before execute; the model's result code is not checked before it reaches the
	 * listener.
	 */
	public void setGetGoodsPriceListener(GetGoodsPriceListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(GoodsPriceModel result) {
		listener.getGoodsPriceResult(result);
	}

	public interface GetGoodsPriceListener {
		void getGoodsPriceResult(GoodsPriceModel result);
	}
}
