package com.norsalia.eg.client.common;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.eg.client.main.R;

/**
 * An Activity with the title bar (layout title_bar): the left image, whose clicks reach the
 * listener given to setClickListener, and the title text.
 */
public class BaseActivity extends Activity {
	private View.OnClickListener clickListener;
	private ImageView leftImg;
	private TextView titleText;

	public void setClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	/** Finds the title bar's views, after setContentView. */
	public void initBaseView() {
		leftImg = (ImageView) findViewById(R.id.title_left_img);
		titleText = (TextView) findViewById(R.id.title_text);
		leftImg.setOnClickListener(clickListener);
	}

	public void showLeftImg(int resId) {
		leftImg.setImageResource(resId);
		leftImg.setVisibility(View.VISIBLE);
		findViewById(R.id.title_left_word).setVisibility(View.VISIBLE);
	}

	public void setTitleText(String text) {
		titleText.setText(text);
	}
}
