/*
 * Fetches a goods' skus as ScaleModel rows and returns them with the goods key they were asked
 * for, letting one listener tell requests apart.
 */
package com.norsalia.eg.client.activity.mainpage.shop.net;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.activity.mainpage.shop.model.ScaleModel;
import com.norsalia.eg.client.common.XFJYUtils;

import java.util.ArrayList;

/** The goods' choices (its skus). */
public class GetGoodsScaleAsyncTask extends XmlTask<ArrayList<ScaleModel>> {
	private String goodsKey;
	private GetScaleListener listener;

	public GetGoodsScaleAsyncTask(String goodsKey) {
		super(ScaleModel.class, true, READ, XFJYUtils.INTERFACE_GOODS_DETAIL_MODULAY, XFJYUtils.INTERFACE_GOODS_SCALE,
				"goodskey", goodsKey);
		// Kept apart from params so onPostExecute can pass it back unchanged.
		this.goodsKey = goodsKey;
	}

	public void setGetScaleListener(GetScaleListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(ArrayList<ScaleModel> result) {
		// result is null after a failure or a non-zero resultcode, and empty when code 0 lists no
		// skus.
		listener.getScaleResult(goodsKey, result);
	}

	public interface GetScaleListener {
		void getScaleResult(String goodsKey, ArrayList<ScaleModel> result);
	}
}
