/*
 * Binds GoodsModel_New items to grid cells that show a picture, name, current price and sales
 * count. getView uses the standard convertView recycling with a view holder stored in each cell's
 * tag, so a cell built for one item may later be filled with another. refleashGoodsList appends a
 * page of items to the same list and asks the grid to redraw.
 */
package com.norsalia.eg.client.activity.mainpage.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.norsalia.eg.client.activity.mainpage.BitmapCache;
import com.norsalia.eg.client.activity.mainpage.shop.model.GoodsModel_New;
import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.main.R;
import com.norsalia.jy.base.utils.Tools;

import java.util.ArrayList;

public class GoodsGridAdapter extends BaseAdapter {

	private ArrayList<GoodsModel_New> goodsModels;
	private LayoutInflater mInflater;
	/**
	 * One loader per adapter, built on the application's shared request queue and bitmap cache.
	 */
	private ImageLoader loader;

	public GoodsGridAdapter(Context context,
			ArrayList<GoodsModel_New> goodsModels) {
		this.goodsModels = goodsModels;
		mInflater = LayoutInflater.from(context);
		loader = new ImageLoader(CommonApplication.mQueue,
				BitmapCache.getInstance(context));
	}

	/**
	 * 刷新列表
	 * 
	 * @param newGoodsModels
	 */
	public void refleashGoodsList(ArrayList<GoodsModel_New> newGoodsModels) {
		// Appends into the list passed to the constructor, so that list must be non-null and
		// mutable.
		for (GoodsModel_New model : newGoodsModels) {
			goodsModels.add(model);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goodsModels != null ? goodsModels.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Null and empty lists both return null here instead of raising an index error.
		return goodsModels != null && goodsModels.size() > 0 ? goodsModels
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder itemViewHolder;
		// A null convertView means no recycled cell is available. Otherwise the holder stored in
		// its tag avoids repeating the findViewById lookups.
		if (convertView == null) {
			itemViewHolder = new ItemViewHolder();
			convertView = mInflater.inflate(R.layout.main_page_goods_grid_item,
					null);
			itemViewHolder.itemImg = (NetworkImageView) convertView
					.findViewById(R.id.item_img);
			itemViewHolder.itemTitle = (TextView) convertView
					.findViewById(R.id.item_title);
			itemViewHolder.itemPrice = (TextView) convertView
					.findViewById(R.id.item_now_price);
			itemViewHolder.itemSaleCount = (TextView) convertView
					.findViewById(R.id.item_sale_count);
			convertView.setTag(itemViewHolder);
		} else {
			itemViewHolder = (ItemViewHolder) convertView.getTag();
		}
		GoodsModel_New goodsModel = goodsModels.get(position);
		String goodsPicUrl = goodsModel.getGoodsPics();

		// Any exception while setting the image is printed and swallowed, so the text fields below
		// are still filled.
		try {
			if (goodsPicUrl != null) {
				itemViewHolder.itemImg
						.setDefaultImageResId(R.drawable.goods_shop_list_default_img);
				itemViewHolder.itemImg
						.setErrorImageResId(R.drawable.goods_shop_list_default_img);
				// 加载商品图片
				itemViewHolder.itemImg.setImageUrl(Tools.getSmallPicUrl(
						goodsPicUrl, 1), loader);
			} else {
				// With no picture URL the placeholder goes to the background, not the image, and a
				// reused row drops the picture it showed.
				itemViewHolder.itemImg.setImageUrl(null, loader);
				itemViewHolder.itemImg
						.setBackgroundResource(R.drawable.goods_shop_list_default_img);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Concatenating with "" turns a null name into the text "null" instead of passing null to
		// setText.
		itemViewHolder.itemTitle.setText("" + goodsModel.getGoodsName());
		itemViewHolder.itemPrice.setText("¥" + goodsModel.getPriceLow());
		itemViewHolder.itemSaleCount.setText("已售:" + goodsModel.getSaleNum());

		return convertView;
	}

	private class ItemViewHolder {
		NetworkImageView itemImg;
		TextView itemTitle;
		TextView itemPrice;
		TextView itemSaleCount;
	}
}
