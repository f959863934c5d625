package com.norsalia.eg.client.common;

import android.os.Bundle;
import android.view.View;

import com.norsalia.eg.client.main.R;

/** A screen the app only opens: the shop title bar (layout shop_simple_page) with its title and the back button. */
public abstract class TitleActivity extends BaseActivity implements View.OnClickListener {

	/** The title shown in the bar. */
	protected abstract String title();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_simple_page);
		setClickListener(this);
		initBaseView();
		setTitleText(title());
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
