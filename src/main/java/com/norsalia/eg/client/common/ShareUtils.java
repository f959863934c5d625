/*
 * Builds a plain-text ACTION_SEND intent with the title as subject and opens a chooser with that
 * title; the constructor keeps nothing.
 */
package com.norsalia.eg.client.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Shares a page, with its picture as stream, through Android's ACTION_SEND chooser. */
public class ShareUtils {

	public ShareUtils(Context context) {
	}

	public void showShare(Activity activity, String text, String title, String url, String imageUrl) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		// A null text leaves just the url, while a text such as "Look" gives "Look " followed by
		// the url.
		send.putExtra(Intent.EXTRA_TEXT, (text == null ? "" : text + " ") + url);
		if (imageUrl != null && !imageUrl.isEmpty()) {
			send.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
		}
		activity.startActivity(Intent.createChooser(send, title));
	}
}
