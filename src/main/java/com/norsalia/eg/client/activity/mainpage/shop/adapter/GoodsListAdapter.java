/*
 * Binds GoodsModel items to list rows that show a picture, name, subtitle, shop name, star rating,
 * current price, struck-through old price and comment count. Rows are recycled through
 * convertView, with a view holder kept in each row's tag, and every field is filled in again on
 * each call. refleashGoodsList appends another page to the list passed in and redraws. Images load
 * through one Volley ImageLoader per adapter over the application's shared queue and bitmap cache.
 */
package com.norsalia.eg.client.activity.mainpage.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.norsalia.eg.client.activity.mainpage.BitmapCache;
import com.norsalia.eg.client.activity.mainpage.shop.model.GoodsModel;
import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.main.R;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class GoodsListAdapter extends BaseAdapter {

	private ArrayList<GoodsModel> goodsModels;
	private LayoutInflater mInflater;
	private BitmapCache bitmapCache;
	private ImageLoader imLoader;

	public GoodsListAdapter(Context context, ArrayList<GoodsModel> goodsModels) {
		this.goodsModels = goodsModels;
		this.mInflater = LayoutInflater.from(context);
		this.bitmapCache = BitmapCache.getInstance(context);
		this.imLoader = new ImageLoader(CommonApplication.mQueue, bitmapCache);
	}

	/**
	 * 刷新列表
	 * 
	 * @param newGoodsModels
	 */
	public void refleashGoodsList(ArrayList<GoodsModel> newGoodsModels) {
		// Adds to the caller's own list instance. A null argument throws NullPointerException.
		for (GoodsModel model : newGoodsModels) {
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
		return goodsModels != null && goodsModels.size() > 0 ? goodsModels
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder itemViewHolder;
		// A null convertView means a fresh row must be inflated. A recycled row hands back its
		// holder through the tag, which avoids the eight findViewById lookups.
		if (convertView == null) {
			itemViewHolder = new ItemViewHolder();
			convertView = mInflater.inflate(R.layout.main_page_goods_list_item,
					null);
			itemViewHolder.itemImg = (NetworkImageView) convertView
					.findViewById(R.id.item_img);
			itemViewHolder.itemTitle = (TextView) convertView
					.findViewById(R.id.item_title);
			itemViewHolder.itemDesc = (TextView) convertView
					.findViewById(R.id.item_desc);
			itemViewHolder.itemAddress = (TextView) convertView
					.findViewById(R.id.item_address);
			itemViewHolder.scoreBar = (RatingBar) convertView
					.findViewById(R.id.item_score_rating);
			itemViewHolder.oldPrice = (TextView) convertView
					.findViewById(R.id.item_old_price);
			itemViewHolder.itemPrice = (TextView) convertView
					.findViewById(R.id.item_now_price);
			itemViewHolder.itemCommentCount = (TextView) convertView
					.findViewById(R.id.item_comment_count);
			convertView.setTag(itemViewHolder);
		} else {
			itemViewHolder = (ItemViewHolder) convertView.getTag();
		}
		GoodsModel goodsModel = goodsModels.get(position);
		if (goodsModel.getPicUrl() != null) {
			// The URL is used as given, without the Tools.getSmallPicUrl step the grid adapters
			// apply.
			itemViewHolder.itemImg.setImageUrl(goodsModel.getPicUrl(), imLoader);
		} else {
			// A reused row drops the picture it showed.
			itemViewHolder.itemImg.setImageUrl(null, imLoader);
			itemViewHolder.itemImg.setBackgroundResource(R.drawable.logo);
		}
		// Concatenating with "" makes a null name or subtitle display as the text "null".
		itemViewHolder.itemTitle.setText("" + goodsModel.getGoodsname());
		itemViewHolder.itemDesc.setText("" + goodsModel.getGoodstitle());
		// The current price is shown as the raw string, while the old price gets a "￥" prefix.
		itemViewHolder.itemPrice.setText(goodsModel.getGoodsprice());
		itemViewHolder.oldPrice.setText("￥" + goodsModel.getGoodsoldprice());
		if (goodsModel.getScore() != null) {
			// The score string must parse as a float, so "4.5" gives four and a half stars. A
			// non-numeric value throws NumberFormatException out of getView.
			itemViewHolder.scoreBar.setRating(Float.parseFloat(goodsModel
					.getScore()));
		} else {
			itemViewHolder.scoreBar.setRating(0);
		}

		itemViewHolder.itemAddress.setText("" + goodsModel.getShopName());
		// A null count falls back to a fixed zero label instead of showing "null".
		if (goodsModel.getCommentNum() != null) {
			itemViewHolder.itemCommentCount.setText(goodsModel.getCommentNum()
					+ "人 评论");
		} else {
			itemViewHolder.itemCommentCount.setText("0人已评论");
		}

		// setFlags replaces all of the paint's flags with these two, so any other flag the
		// TextView's paint had is cleared.
		itemViewHolder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		
		return convertView;
	}

	class ItemViewHolder {
		NetworkImageView itemImg;
		TextView itemTitle,itemDesc;
		TextView oldPrice,itemPrice,itemAddress, itemCommentCount;
		RatingBar scoreBar;
	}
}
