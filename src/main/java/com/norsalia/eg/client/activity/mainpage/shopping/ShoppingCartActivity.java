/*
 * Shows the signed-in user's cart grouped by shop and keeps a running total of the checked goods.
 * loadCart resets the total and the select-all box, fetches the lines and gives
 * ShoppingCartListAdapter the grouped map plus two handlers. totalHandler adjusts the total from
 * price messages, and checkHandler syncs select-all and reloads after a delete.
 */
package com.norsalia.eg.client.activity.mainpage.shopping;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.activity.mainpage.shopping.adapter.ShoppingCartListAdapter;
import com.norsalia.eg.client.activity.mainpage.shopping.model.ShoppingCartGoodsModel;
import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.common.XFJYUtils;
import com.norsalia.eg.client.main.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 购物车: the signed-in user's cart by shop, the total of the checked goods, counts and deletes.
 */
@SuppressLint("HandlerLeak")
public class ShoppingCartActivity extends Activity {
	/**
	 * Public and static, so other classes can reach the checkbox; each onCreate points it at the
	 * newest instance's view.
	 */
	public static CheckBox selectAll;
	private ListView cartList;
	private TextView totalPrice;
	private ShoppingCartListAdapter adapter;
	/**
	 * Changed only by loadCart, which sets it to zero, and by totalHandler; it is shown rounded
	 * but kept at full precision.
	 */
	private BigDecimal total;

	/** A line total in obj (arg1 1 adds, 2 subtracts) or a unit price (arg2 1 adds, 2 subtracts). */
	private Handler totalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// obj must be a Double; BigDecimal.valueOf takes its shortest decimal form, so 0.1
			// adds as exactly 0.1.
			BigDecimal amount = BigDecimal.valueOf((Double) msg.obj);
			// With a total of 20, arg1=2 and obj 7.5, the total becomes 12.50; a message where
			// neither field is 1 or 2 only redraws the total.
			if (msg.arg1 == 1 || msg.arg2 == 1) {
				total = total.add(amount);
			} else if (msg.arg1 == 2 || msg.arg2 == 2) {
				total = total.subtract(amount);
			}
			showTotal();
		}
	};

	/** what=1: whether every shop is checked; what=2: a goods was deleted. */
	private Handler checkHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				selectAll.setChecked((Boolean) msg.obj);
			} else if (msg.what == 2) {
				// A delete reloads everything, so the total returns to zero and select-all is
				// cleared.
				loadCart();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_cart);
		((TextView) findViewById(R.id.title_text)).setText(R.string.cart_title);
		findViewById(R.id.title_left_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		cartList = (ListView) findViewById(R.id.cart_list);
		totalPrice = (TextView) findViewById(R.id.total_price);
		selectAll = (CheckBox) findViewById(R.id.select_all);
		selectAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Until the first load succeeds there is no adapter, so a click only toggles the
				// box.
				if (adapter != null) {
					adapter.parentSelectAll(selectAll.isChecked());
				}
			}
		});
		loadCart();
	}

	private void showTotal() {
		// For example, a total of 12.345 shows as 12.35.
		totalPrice.setText(getString(R.string.cart_total, total.setScale(2, RoundingMode.HALF_UP).toPlainString()));
	}

	/** Loads the cart; nothing is checked then. */
	private void loadCart() {
		total = BigDecimal.ZERO;
		showTotal();
		selectAll.setChecked(false);
		new XmlTask<ArrayList<ShoppingCartGoodsModel>>(ShoppingCartGoodsModel.class, true, XmlTask.CART,
				XFJYUtils.CART_MODULAY, XFJYUtils.INTERFACE_CART_LIST, "userkey", CommonApplication.USER_KEY) {
			@Override
			protected void onPostExecute(ArrayList<ShoppingCartGoodsModel> goods) {
				if (goods == null) {
					return;
				}
				// LinkedHashMap keeps the shops in the order their first line appears in the
				// response, and the key list given to the adapter follows that order.
				Map<String, ArrayList<ShoppingCartGoodsModel>> byShop = new LinkedHashMap<String, ArrayList<ShoppingCartGoodsModel>>();
				for (ShoppingCartGoodsModel model : goods) {
					if (!byShop.containsKey(model.getShopKey())) {
						byShop.put(model.getShopKey(), new ArrayList<ShoppingCartGoodsModel>());
					}
					byShop.get(model.getShopKey()).add(model);
				}
				adapter = new ShoppingCartListAdapter(ShoppingCartActivity.this, byShop,
						new ArrayList<String>(byShop.keySet()), totalHandler, checkHandler);
				cartList.setAdapter(adapter);
			}
		}.execute();
	}
}
