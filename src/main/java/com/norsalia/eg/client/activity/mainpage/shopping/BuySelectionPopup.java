/*
 * Shows a popup for adding one goods to the cart. setScaleModel turns each scale into a radio
 * button, the plus and minus buttons change num, and confirm sends the checked scale's sku key and
 * num to the cart service. setScaleModel must run before confirm, and setFlag decides whether a
 * success opens ShoppingCartActivity or only notifies the handler.
 */
package com.norsalia.eg.client.activity.mainpage.shopping;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.activity.mainpage.shop.model.GoodsModel_New;
import com.norsalia.eg.client.activity.mainpage.shop.model.GoodsVModel;
import com.norsalia.eg.client.activity.mainpage.shop.model.ScaleModel;
import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.common.XFJYUtils;
import com.norsalia.eg.client.main.R;

import java.util.ArrayList;

/**
 * Chooses a scale and a count of the goods and adds them to the cart: with flag 2 the handler
 * then gets what=3, with flag 1 (buy now) the cart opens.
 */
public class BuySelectionPopup extends PopupWindow implements View.OnClickListener {
	private final Activity activity;
	private final GoodsModel_New goodsModel;
	private final Handler handler;
	private final RadioGroup scaleGroup;
	private final TextView countText;
	private ArrayList<ScaleModel> scaleModels;
	/**
	 * Starts at 0, which leads to the handler message just as 2 does; only 1 opens the cart.
	 */
	private int flag;
	/**
	 * Never drops below 1, because the minus button only decrements when the count is above 1.
	 */
	private int num = 1;

	@SuppressLint("InflateParams")
	public BuySelectionPopup(Activity activity, GoodsModel_New goodsModel, Handler handler) {
		// The focusable true argument lets the popup take key and touch input while it is shown.
		super(activity.getLayoutInflater().inflate(R.layout.buy_selection_popup, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.activity = activity;
		this.goodsModel = goodsModel;
		this.handler = handler;
		setBackgroundDrawable(new ColorDrawable(0xffffffff));
		View view = getContentView();
		((TextView) view.findViewById(R.id.pop_goods_name)).setText(goodsModel.getGoodsName());
		scaleGroup = (RadioGroup) view.findViewById(R.id.scale_group);
		countText = (TextView) view.findViewById(R.id.count_text);
		view.findViewById(R.id.count_down).setOnClickListener(this);
		view.findViewById(R.id.count_up).setOnClickListener(this);
		view.findViewById(R.id.confirm_btn).setOnClickListener(this);
	}

	/** One choice a scale; the one of the default sku (else the first) is checked. */
	public void setScaleModel(ArrayList<ScaleModel> scaleModels, ArrayList<GoodsVModel> defaultSkuKeyModels) {
		this.scaleModels = scaleModels;
		for (int i = 0; i < scaleModels.size(); i++) {
			RadioButton button = new RadioButton(activity);
			// Ids start at 1 so that onClick can recover the list index as the id minus 1; for
			// example, the third scale gets id 3 and index 2.
			button.setId(i + 1);
			button.setText(scaleModels.get(i).getScaleName());
			scaleGroup.addView(button);
			if (defaultSkuKeyModels != null) {
				for (GoodsVModel sku : defaultSkuKeyModels) {
					// Every match calls check, so if several scales match default skus, the last
					// match stays checked.
					if (scaleModels.get(i).getSkukey().equals(sku.getSkukey())) {
						scaleGroup.check(i + 1);
					}
				}
			}
		}
		// -1 means no scale matched or no defaults were given, so the first scale, id 1, is
		// checked.
		if (scaleGroup.getCheckedRadioButtonId() == -1) {
			scaleGroup.check(1);
		}
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.count_down:
			if (num > 1) {
				countText.setText(String.valueOf(--num));
			}
			break;
		case R.id.count_up:
			countText.setText(String.valueOf(++num));
			break;
		case R.id.confirm_btn:
			// This relies on setScaleModel having checked a button; with id 2 checked, it reads
			// scaleModels index 1.
			addCart(scaleModels.get(scaleGroup.getCheckedRadioButtonId() - 1).getSkukey());
			break;
		default:
			break;
		}
	}

	private void addCart(String skuKey) {
		new XmlTask<String>(null, false, XmlTask.CART, XFJYUtils.CART_MODULAY, XFJYUtils.INTERFACE_ADD_CART, "userkey",
				CommonApplication.USER_KEY, "goodskey", goodsModel.getGoodsKey(), "skukey", skuKey, "num", String.valueOf(num)) {
			@Override
			protected void onPostExecute(String resultCode) {
				// Anything but "0", null included, counts as failure and leaves the popup open for
				// another try.
				if (!"0".equals(resultCode)) {
					Toast.makeText(activity, "加入购物车失败", Toast.LENGTH_SHORT).show();
					return;
				}
				dismiss();
				if (flag == 1) {
					CommonApplication.startActvityWithAnim(activity, new Intent(activity, ShoppingCartActivity.class));
				} else {
					handler.sendEmptyMessage(3);
				}
			}
		}.execute();
	}
}
