/*
 * Feeds a grid with one picture per TopGoodsModel, each loaded by Volley through the shared
 * request queue and BitmapCache, so a picture already decoded on any screen is drawn without a new
 * download.
 */
package com.norsalia.eg.client.activity.mainpage.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.norsalia.eg.client.activity.mainpage.BitmapCache;
import com.norsalia.eg.client.activity.mainpage.shop.model.TopGoodsModel;
import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.main.R;
import com.norsalia.jy.base.utils.Tools;

import java.util.ArrayList;

/** The shop's pictures in a grid. */
public class ShopImgAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<TopGoodsModel> models;
	private final ImageLoader loader;

	public ShopImgAdapter(Context context, ArrayList<TopGoodsModel> models) {
		this.context = context;
		this.models = models;
		loader = new ImageLoader(CommonApplication.mQueue, BitmapCache.getInstance(context));
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells are always NetworkImageViews made below, so the cast holds for this
		// adapter's own views.
		NetworkImageView img = (NetworkImageView) convertView;
		if (img == null) {
			img = new NetworkImageView(context);
			// Each cell fills its column's width and is 90 dp tall, converted to pixels for the
			// device.
			img.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2px(context, 90)));
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			img.setDefaultImageResId(R.drawable.goods_shop_list_default_img);
			img.setErrorImageResId(R.drawable.goods_shop_list_default_img);
		}
		// Setting the new URL on a recycled cell makes NetworkImageView cancel the load it started
		// for its old row, so a late picture does not land in the wrong cell.
		img.setImageUrl(Tools.getSmallPicUrl(models.get(position).getAffurl(), 1), loader);
		return img;
	}
}
