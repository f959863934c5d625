/*
 * Holds decoded bitmaps for Volley's ImageLoader, which reads them through getBitmap and stores
 * new ones through putBitmap; getInstance hands every caller the same store.
 */
package com.norsalia.eg.client.activity.mainpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/** The images Volley loaded, kept in memory (an eighth of the heap) for all screens. */
public class BitmapCache implements ImageLoader.ImageCache {
	private static BitmapCache instance;
	/**
	 * The limit is in bytes, as sizeOf counts them: a 256 MB heap cap allows 32 MB before the
	 * least recently used bitmaps are dropped.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};

	public static synchronized BitmapCache getInstance(Context context) {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
