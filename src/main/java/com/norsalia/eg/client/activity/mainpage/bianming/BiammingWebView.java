/*
 * Opens a full-screen web page whose address and heading come from the "url" and "title" extras of
 * the starting intent; the back button in the title bar closes the screen.
 */
package com.norsalia.eg.client.activity.mainpage.bianming;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.norsalia.eg.client.main.R;

/** Shows the page url under the title title. */
public class BiammingWebView extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bianming_web_view);
		((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.title_left_img).setOnClickListener(this);
		WebView webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps the links the page follows inside this WebView instead of
		// handing them to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
