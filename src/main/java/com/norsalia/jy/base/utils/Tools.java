package com.norsalia.jy.base.utils;

import android.content.Context;

public class Tools {

	/** The picture at a smaller size: level 1 small, 2 medium, as name_level.ext beside the original. */
	public static String getSmallPicUrl(String url, int level) {
		if (url == null) {
			return null;
		}
		int dot = url.lastIndexOf('.');
		if (dot <= url.lastIndexOf('/')) {
			return url;
		}
		return url.substring(0, dot) + "_" + level + url.substring(dot);
	}

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Drops the infotype parameter, which only the app's own pages read, from a link to share. */
	public static String removeInfoType(String url) {
		return url == null ? null : url.replaceAll("(?<=[?&])infotype=[^&]*&?", "").replaceAll("[?&]$", "");
	}
}
