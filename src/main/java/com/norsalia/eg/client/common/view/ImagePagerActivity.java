/*
 * Makes one NetworkImageView per URL from image_urls, all up front, fitted to the centre. It puts
 * them in a ViewPager built in code and opens at image_index, which defaults to 0.
 */
package com.norsalia.eg.client.common.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.norsalia.eg.client.activity.mainpage.BitmapCache;
import com.norsalia.eg.client.activity.mainpage.adapter.AdViewPagerAdapter;
import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.main.R;

import java.util.ArrayList;

/** The pictures image_urls full size, one a page, from image_index. */
public class ImagePagerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The image_urls extra must be present: the loop below needs a non-null array.
		String[] urls = getIntent().getStringArrayExtra("image_urls");
		ImageLoader loader = new ImageLoader(CommonApplication.mQueue, BitmapCache.getInstance(this));
		ArrayList<View> views = new ArrayList<View>();
		for (String url : urls) {
			NetworkImageView img = new NetworkImageView(this);
			img.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// A picture that fails to load shows the default goods image instead.
			img.setErrorImageResId(R.drawable.goods_shop_list_default_img);
			img.setImageUrl(url, loader);
			views.add(img);
		}
		ViewPager pager = new ViewPager(this);
		setContentView(pager);
		pager.setAdapter(new AdViewPagerAdapter(views));
		// This runs after setAdapter because a pager without an adapter ignores it; an index past
		// the end lands on the last page.
		pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
	}
}
