/*
 * Asks the goods-detail module for goods like a given one, sending the type, key, user, count and
 * a type flag, and passes the LikeGoodsModel rows to the listener.
 */
package com.norsalia.eg.client.activity.mainpage.shop.net;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.activity.mainpage.shop.model.LikeGoodsModel;
import com.norsalia.eg.client.common.XFJYUtils;

import java.util.ArrayList;

/** Up to num goods of the same type. */
public class GetLikeGoodsFromNet extends XmlTask<ArrayList<LikeGoodsModel>> {
	private GetLikeGoodsResult listener;

	public GetLikeGoodsFromNet(String goodsType, String goodsKey, String userKey, String num, String type) {
		super(LikeGoodsModel.class, true, READ, XFJYUtils.INTERFACE_GOODS_DETAIL_MODULAY, XFJYUtils.INTERFACE_LIKE_GOODS,
				"goodstype", goodsType, "goodskey", goodsKey, "userkey", userKey, "num", num, "type", type);
	}

	public void setGetLikeGoodsResult(GetLikeGoodsResult listener) {
		this.listener = listener;
	}

	public void startGetGoods() {
		// Casting null to Void passes one null argument, which doInBackground ignores;
		// startGetGoods works only once per object, since AsyncTask rejects a second execute.
		execute((Void) null);
	}

	@Override
	protected void onPostExecute(ArrayList<LikeGoodsModel> result) {
		// result is null after a failure or a non-zero resultcode.
		listener.getLikeGoodsResult(result);
	}

	public interface GetLikeGoodsResult {
		void getLikeGoodsResult(ArrayList<LikeGoodsModel> result);
	}
}
