package com.norsalia.eg.client.activity.mainpage.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norsalia.eg.client.main.R;

public class AllGoodsActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_simple_page);
		((TextView) findViewById(R.id.title_text)).setText(R.string.shop_all_goods);
		findViewById(R.id.title_left_img).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
