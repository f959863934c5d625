/*
 * Builds a new ImageLoader for each call, over the shared queue and BitmapCache. It sets the
 * loaded bitmap, cropped to a circle, as the view's background rather than its image. An error
 * leaves the view as it was.
 */
package com.norsalia.eg.client.common;

import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.norsalia.eg.client.activity.mainpage.BitmapCache;

/** Loads an image through Volley into a view, drawn round. */
public class ImageLoaderUtils {
	private static final ImageLoaderUtils INSTANCE = new ImageLoaderUtils();

	public static ImageLoaderUtils getInstance() {
		return INSTANCE;
	}

	public void setImageRoundBackground(String url, final ImageView imageView) {
		new ImageLoader(CommonApplication.mQueue, BitmapCache.getInstance(imageView.getContext())).get(url,
				new ImageLoader.ImageListener() {
					@Override
					public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
						// Volley may first answer immediately with a null bitmap while the load is
						// still running; this check skips that call and waits for the real one.
						if (response.getBitmap() != null) {
							RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(imageView.getResources(),
									response.getBitmap());
							round.setCircular(true);
							imageView.setBackground(round);
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
	}
}
