package com.norsalia.eg.client.activity.mainpage.shopping;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;

public class ShoppingCartActivity extends Activity {
	public static CheckBox selectAll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
