/*
 * Binds GoodAppraiseModel reviews to list rows that show the review text, author, time and a strip
 * of attached pictures. As in the grid adapter above, getView builds each position's row once,
 * caches it by position and fills it in again on every call. Attachment URLs arrive as one
 * comma-separated string. Each URL becomes a NetworkImageView added to the row, and tapping one
 * opens ImagePagerActivity on the whole set at that image's index. refreshList appends a page of
 * models to the list the adapter was given and triggers a redraw.
 */
package com.norsalia.eg.client.activity.mainpage.shop.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.norsalia.eg.client.activity.mainpage.BitmapCache;
import com.norsalia.eg.client.activity.mainpage.shop.model.GoodAppraiseModel;
import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.common.view.ImagePagerActivity;
import com.norsalia.eg.client.main.R;
import com.norsalia.jy.base.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GoodDetailAppraiseAdapter extends BaseAdapter {
	private ArrayList<GoodAppraiseModel> goodAppraiseModels;
	private LayoutInflater mInflater;
	private BitmapCache bitmapCache;
	private ImageLoader imLoader;
	private Map<Integer, View> viewMaps;
	/**
	 * Used both to create picture views and, cast to Activity, to launch the pager. That cast
	 * requires an Activity context when a picture is tapped.
	 */
	private Context context;

	/**
	 * 适配器
	 * 
	 * @param context
	 * @param goodAppraiseModels
	 * @param isShow
	 */
	@SuppressLint("UseSparseArrays")
	public GoodDetailAppraiseAdapter(Context context,
			ArrayList<GoodAppraiseModel> goodAppraiseModels, String isShow) {
		this.context = context;
		this.goodAppraiseModels = goodAppraiseModels;
		this.mInflater = LayoutInflater.from(context);
		this.viewMaps = new HashMap<Integer, View>();
		bitmapCache = BitmapCache.getInstance(context);
		imLoader = new ImageLoader(CommonApplication.mQueue, bitmapCache);
	}

	/**
	 * 刷新列表
	 * 
	 * @param newModels
	 */
	public void refreshList(ArrayList<GoodAppraiseModel> newModels) {
		// Appends to the caller's own list instance, so the caller sees the new items too. A null
		// newModels throws NullPointerException.
		for (GoodAppraiseModel goodAppraiseModel : newModels) {
			goodAppraiseModels.add(goodAppraiseModel);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goodAppraiseModels != null ? goodAppraiseModels.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for an empty list as well as for a null one.
		return goodAppraiseModels != null && goodAppraiseModels.size() > 0 ? goodAppraiseModels
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppraiseViewHolder viewHolder = null;
		if (viewMaps.get(position) == null) {
			viewHolder = new AppraiseViewHolder();
			convertView = mInflater.inflate(R.layout.good_detail_apprise_item,
					null);
			viewHolder.appraiseDetail = (TextView) convertView
					.findViewById(R.id.good_apprise_content);
			viewHolder.authorName = (TextView) convertView
					.findViewById(R.id.nickname);
			viewHolder.img_layout = (LinearLayout) convertView
					.findViewById(R.id.img_layout);
			viewHolder.appraiseTime = (TextView) convertView
					.findViewById(R.id.add_time);
			convertView.setTag(viewHolder);
			viewMaps.put(position, convertView);
		} else {
			convertView = viewMaps.get(position);
			viewHolder = (AppraiseViewHolder) convertView.getTag();
		}

		GoodAppraiseModel goodAppraiseModel = goodAppraiseModels.get(position);
		String appraiseDetail = goodAppraiseModel.getAppraisecontext();
		String authorName = goodAppraiseModel.getNickname();
		final String appraiseImg = goodAppraiseModel.getAffixurl();
		String appraiseTime = goodAppraiseModel.getAddtime();
		String isanonymity = goodAppraiseModel.getIsanonymity();
		// An empty string and the literal text "null" both count as no attachments, which hides
		// the strip.
		if (appraiseImg != null && !appraiseImg.equals("")
				&& !appraiseImg.equals("null")) {
			// Clearing first matters because cached rows are filled in again on every call.
			// Without it, each call would append another copy of the pictures.
			viewHolder.img_layout.removeAllViews();
			viewHolder.img_layout.setVisibility(View.VISIBLE);
			// Example: "a.jpg,,b.jpg" yields three entries, and the empty middle one shows the
			// default drawable. split drops trailing empty entries, so "a.jpg," yields one.
			final String[] strs = appraiseImg.split(",");
			for (int i = 0; i < strs.length; i++) {
				String url = strs[i];
				// A final copy of the loop counter, so each click listener captures its own
				// image's index.
				final int index = i;
				NetworkImageView imageView = new NetworkImageView(context);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setImageResource(R.drawable.goods_shop_list_default_img);
				imageView
						.setErrorImageResId(R.drawable.goods_shop_list_default_img);
				imageView
						.setDefaultImageResId(R.drawable.goods_shop_list_default_img);
				LinearLayout.LayoutParams lp;
				// Five or more pictures use fixed 100x100 pixel cells that share the width by
				// weight. Fewer pictures use square cells a fifth of
				// CommonApplication.SEREEN_WIDTH wide, for example 216 px each when it is 1080.
				if (strs.length >= 5) {
					lp = new LinearLayout.LayoutParams(100, 100, 1);
				} else {
					lp = new LinearLayout.LayoutParams(
							CommonApplication.SEREEN_WIDTH / 5,
							CommonApplication.SEREEN_WIDTH / 5);
				}
				lp.setMargins(0, 0, 10, 0);
				imageView.setLayoutParams(lp);
				viewHolder.img_layout.addView(imageView);
				// The converted URL is requested only when the raw entry is non-empty.
				String newUrl = Tools.getSmallPicUrl(url, 1);
				if (url != null && !url.equals("")) {
					imageView.setImageUrl(newUrl, imLoader);
				} else {
					imageView
							.setImageResource(R.drawable.goods_shop_list_default_img);
				}

				imageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								ImagePagerActivity.class);
						// The full array is passed, not just this URL, so the pager can swipe
						// across all of the review's pictures.
						intent.putExtra("image_urls", strs);
						intent.putExtra("image_index", index);
						CommonApplication.startActvityWithAnim(
								(Activity) context, intent);

					}
				});
			}

		} else {
			viewHolder.img_layout.setVisibility(View.GONE);
		}

		// Only the exact value "0" shows the anonymous-user label. Null or any other value shows
		// the nickname.
		if (isanonymity != null && isanonymity.equals("0")) {
			viewHolder.authorName.setText("匿名用户");
		} else {
			viewHolder.authorName.setText(authorName);
		}
		viewHolder.appraiseTime.setText(appraiseTime);
		viewHolder.appraiseDetail.setText(appraiseDetail);

		return convertView;
	}

	private class AppraiseViewHolder {
		TextView appraiseDetail, authorName, appraiseTime;
		LinearLayout img_layout;
	}

	/**
	 * Performs the same launch as the inline listener in getView, but takes the URL array and
	 * start index through its constructor.
	 */
	class ShowDetailImgOnClick implements View.OnClickListener {
		String[] urls;
		int pos;

		public ShowDetailImgOnClick(int pos, String[] urls) {
			this.pos = pos;
			this.urls = urls;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, ImagePagerActivity.class);
			intent.putExtra("image_urls", urls);
			intent.putExtra("image_index", pos);
			CommonApplication.startActvityWithAnim((Activity) context, intent);
		}

	}

}
