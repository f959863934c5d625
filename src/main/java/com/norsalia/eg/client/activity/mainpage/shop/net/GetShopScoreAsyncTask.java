package com.norsalia.eg.client.activity.mainpage.shop.net;

import android.content.Context;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.activity.mainpage.shop.model.ShopCommentScoreModel;
import com.norsalia.eg.client.common.XFJYUtils;

/** The scores of the appraisals of a goods, or with no goods key of the shop (the flag is not needed here). */
public class GetShopScoreAsyncTask extends XmlTask<ShopCommentScoreModel> {
	private ShopScoreInfoListener listener;

	public GetShopScoreAsyncTask(Context context, String shopKey, String goodsKey, boolean flag) {
		super(ShopCommentScoreModel.class, false, READ, XFJYUtils.U_SHOP_MODULAY, XFJYUtils.INTERFACE_SHOP_SCORE,
				"shopkey", shopKey, "goodskey", goodsKey);
	}

	public void setShopScoreInfoListener(ShopScoreInfoListener listener) {
		this.listener = listener;
	}

	public void startGetShopScoreInfo() {
		execute((Void) null);
	}

	@Override
	protected void onPostExecute(ShopCommentScoreModel result) {
		listener.getScoreReqult(result);
	}

	public interface ShopScoreInfoListener {
		void getScoreReqult(ShopCommentScoreModel result);
	}
}
