/*
 * Binds a list of LikeGoodsModel items to grid cells that show a picture, name, current price,
 * struck-through old price and sales count. getView builds one cell per position the first time
 * that position is asked for and keeps it in a map keyed by position. Later calls return that same
 * cell and fill in the data again. Pictures load through a Volley ImageLoader that the constructor
 * builds once over the application's shared request queue and bitmap cache.
 */
package com.norsalia.eg.client.activity.mainpage.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.norsalia.eg.client.activity.mainpage.BitmapCache;
import com.norsalia.eg.client.activity.mainpage.shop.model.LikeGoodsModel;
import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.main.R;
import com.norsalia.jy.base.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint({ "InflateParams", "UseSparseArrays" })
public class AboutGoodsGridAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	// Cell cache keyed by position. Entries are added and never removed, so each position keeps
	// its own View for the adapter's lifetime.
	private Map<Integer, View> goodsViewMaps;
	private ArrayList<LikeGoodsModel> goodsModels;
	private ImageLoader loader;

	public AboutGoodsGridAdapter(Context context,
			ArrayList<LikeGoodsModel> goodsModels) {
		this.mInflater = LayoutInflater.from(context);
		this.goodsViewMaps = new HashMap<Integer, View>();
		this.goodsModels = goodsModels;
		loader = new ImageLoader(CommonApplication.mQueue,
				BitmapCache.getInstance(context));
	}

	@Override
	public int getCount() {
		// A null list shows as an empty grid instead of failing.
		return goodsModels != null ? goodsModels.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return goodsModels != null ? goodsModels.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OtherGoodsViewHolder otherGoodsViewHolder;
		// The convertView passed in is ignored. Reuse depends only on whether this position was
		// built before, so position 3 always gets the cell first created for position 3.
		if (goodsViewMaps.get(position) == null) {
			otherGoodsViewHolder = new OtherGoodsViewHolder();
			convertView = mInflater.inflate(
					R.layout.main_page_goods_grid_item, null);
			goodsViewMaps.put(position, convertView);
			otherGoodsViewHolder.goodsImg = (NetworkImageView) convertView
					.findViewById(R.id.item_img);
			otherGoodsViewHolder.goodsTitle = (TextView) convertView
					.findViewById(R.id.item_title);
			otherGoodsViewHolder.goodsPrice = (TextView) convertView
					.findViewById(R.id.item_now_price);
			otherGoodsViewHolder.goodsOldPrice = (TextView) convertView
					.findViewById(R.id.item_old_price);
			otherGoodsViewHolder.saleCount = (TextView) convertView
					.findViewById(R.id.item_sale_count);
			convertView.setTag(otherGoodsViewHolder);
		} else {
			convertView = goodsViewMaps.get(position);
			otherGoodsViewHolder = (OtherGoodsViewHolder) convertView.getTag();
		}
		// Binding runs after both branches, so a cached cell still shows the current model values.
		LikeGoodsModel goodsModel = goodsModels.get(position);
		if (goodsModel.getGoodsPics() != null) {
			String newUrl = Tools.getSmallPicUrl(goodsModel.getGoodsPics(), 2);
			otherGoodsViewHolder.goodsImg
					.setDefaultImageResId(R.drawable.goods_shop_list_default_img);
			otherGoodsViewHolder.goodsImg
					.setErrorImageResId(R.drawable.goods_shop_list_default_img);
			// The default drawable shows while the picture loads, and the same drawable shows if
			// the request fails.
			otherGoodsViewHolder.goodsImg.setImageUrl(newUrl, loader);
		} else {
			otherGoodsViewHolder.goodsImg
					.setImageResource(R.drawable.goods_shop_list_default_img);
		}
		otherGoodsViewHolder.goodsTitle.setText(goodsModel.getGoodsName());
		otherGoodsViewHolder.goodsPrice.setText("¥"
				+ goodsModel.getPriceLow());
		otherGoodsViewHolder.goodsOldPrice.setText("¥"
				+ goodsModel.getPriceOld());
		// setFlags replaces the paint's flags with just these two, so the old price is drawn with
		// a line through it.
		otherGoodsViewHolder.goodsOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		otherGoodsViewHolder.saleCount.setText("已售："
				+ goodsModel.getSalenum());
		return convertView;
	}

	private class OtherGoodsViewHolder {
		private NetworkImageView goodsImg;
		private TextView goodsTitle;
		private TextView goodsPrice;
		private TextView goodsOldPrice;
		private TextView saleCount;
	}
}
