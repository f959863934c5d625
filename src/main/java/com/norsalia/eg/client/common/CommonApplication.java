/*
 * Sets up shared state when the application starts, and sends the app's HTTP calls. onCreate
 * builds the Volley queue and records the screen width, so mQueue is null and SEREEN_WIDTH is 0
 * before it runs. getInfo, getCartInfo and getJson each go through open, which rewrites the URL
 * with XFJYUtils.server and sets 10-second timeouts. They then go through read, which turns any
 * status but 200 into an IOException and disconnects in every case.
 */
package com.norsalia.eg.client.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The application: the image request queue, the signed-in user and the calls to the backend.
 */
public class CommonApplication extends Application {
	public static RequestQueue mQueue;
	/** The signed-in user's key; empty while signed out. */
	public static String USER_KEY = "";
	public static int SEREEN_WIDTH;

	@Override
	public void onCreate() {
		super.onCreate();
		// Images, too, go to norsalia.server when it is set.
		mQueue = Volley.newRequestQueue(this, new HurlStack(XFJYUtils::server));
		SEREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
	}

	/** Posts an XML request to the read interface, or with isWrite to the write interface. */
	public static String getInfo(String requestXml, boolean isWrite) throws IOException {
		return post(isWrite ? XFJYUtils.WRITE_URL : XFJYUtils.READ_URL, requestXml);
	}

	/** Posts an XML request to the cart interface. */
	public static String getCartInfo(String requestXml) throws IOException {
		return post(XFJYUtils.CART_URL, requestXml);
	}

	/** The body of a GET, or null when it fails. */
	public static String getJson(String url) {
		try {
			return read(open(url));
		} catch (IOException e) {
			return null;
		}
	}

	private static String post(String url, String body) throws IOException {
		HttpURLConnection connection = open(url);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		// The try-with-resources closes the output stream, which ends the body, before read asks
		// for the response code.
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		return read(connection);
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(XFJYUtils.server(url)).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		return connection;
	}

	private static String read(HttpURLConnection connection) throws IOException {
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[4096];
				// The loop ends when read returns -1 at the end of the stream; each chunk of up to
				// 4096 bytes is appended as read.
				for (int n; (n = in.read(buffer)) > 0; ) {
					bytes.write(buffer, 0, n);
				}
			}
			// The whole body is decoded as UTF-8 in one step, so a multibyte character split
			// across two buffer reads is not broken.
			return bytes.toString("UTF-8");
		} finally {
			// This runs in finally, so the connection is released even when the status check
			// throws.
			connection.disconnect();
		}
	}

	public static String formatDateTime() {
		// Gives the current local time to the minute on a 24-hour clock, such as year-month-day
		// then hours:minutes.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	public static void startActvityWithAnim(Activity activity, Intent intent) {
		activity.startActivity(intent);
		// Replaces the default transition with the base library's push_left_in and push_left_out
		// animations, right after the start call.
		activity.overridePendingTransition(org.norsalia.xfjy.base.R.anim.push_left_in,
				org.norsalia.xfjy.base.R.anim.push_left_out);
	}

	public static void startActvityResultWithAnim(Activity activity, Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(org.norsalia.xfjy.base.R.anim.push_left_in,
				org.norsalia.xfjy.base.R.anim.push_left_out);
	}
}
