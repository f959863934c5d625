/*
 * Lists a goods' appraisals in pages: onCreate asks for rows from 0, and onScroll asks for the
 * rows after those shown once the last row is visible. loading stops a second request while one is
 * out, and hasMore ends paging after an empty or failed page.
 */
package com.norsalia.eg.client.activity.mainpage.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.activity.mainpage.shop.adapter.GoodDetailAppraiseAdapter;
import com.norsalia.eg.client.activity.mainpage.shop.model.GoodAppraiseModel;
import com.norsalia.eg.client.common.XFJYUtils;
import com.norsalia.eg.client.main.R;

import java.util.ArrayList;

/**
 * A goods' appraisals, ten a page, the next page loading at the end of the list. The goods key
 * comes as "goodskey" (with "shopkey"), or from the rating row as "shopKey".
 */
public class ShopMoreApprise extends Activity implements View.OnClickListener, AbsListView.OnScrollListener {
	/**
	 * Rows per request: a request from 20 asks for rows up to 30.
	 */
	private static final int PAGE = 10;
	private String goodsKey;
	private String shopKey;
	private GoodDetailAppraiseAdapter adapter;
	private boolean loading;
	private boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_more_apprise);
		goodsKey = getIntent().getStringExtra("goodskey");
		if (goodsKey == null) {
			goodsKey = getIntent().getStringExtra("shopKey");
		}
		shopKey = getIntent().getStringExtra("shopkey");
		String num = getIntent().getStringExtra("appriseNum");
		((TextView) findViewById(R.id.title_text)).setText(num == null ? "商品评价" : "商品评价(" + num + ")");
		findViewById(R.id.title_left_img).setOnClickListener(this);
		ListView list = (ListView) findViewById(R.id.apprise_list);
		adapter = new GoodDetailAppraiseAdapter(this, new ArrayList<GoodAppraiseModel>(), "1");
		list.setAdapter(adapter);
		list.setOnScrollListener(this);
		getPage(0);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Without the count check an empty list would pass the end test, 0 >= 0; each later
		// request starts at the number of rows already shown, 20 after two full pages.
		if (!loading && hasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			getPage(totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	private void getPage(int from) {
		loading = true;
		new XmlTask<ArrayList<GoodAppraiseModel>>(GoodAppraiseModel.class, true, XmlTask.CART, XFJYUtils.COMMENT_MODULAY,
				XFJYUtils.INTERFACE_APPRISE_LIST, "goodskey", goodsKey, "from", String.valueOf(from), "to", String.valueOf(from + PAGE)) {
			{
				// This initializer runs after XmlTask's constructor has filled params, so shopkey
				// is appended last and only when the intent supplied it.
				if (shopKey != null) {
					params.put("shopkey", shopKey);
				}
			}

			@Override
			protected void onPostExecute(ArrayList<GoodAppraiseModel> page) {
				// This runs on the main thread like onScroll, so both flags are only touched
				// there; a null or empty page stops paging for good.
				hasMore = page != null && !page.isEmpty();
				if (hasMore) {
					adapter.refreshList(page);
				}
				loading = false;
			}
		}.execute();
	}
}
