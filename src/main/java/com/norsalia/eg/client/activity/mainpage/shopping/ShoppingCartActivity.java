package com.norsalia.eg.client.activity.mainpage.shopping;

import android.app.Activity;
import android.os.Bundle;

public class ShoppingCartActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
