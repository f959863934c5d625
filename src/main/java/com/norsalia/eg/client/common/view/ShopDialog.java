/*
 * Both buttons' clicks come to this dialog. Sure goes to the subclass's onSure, and any other
 * click goes to onCancelClick, which dismisses unless a subclass overrides it.
 */
package com.norsalia.eg.client.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norsalia.eg.client.main.R;

/** The dialogs' common part: a text with a cancel and a sure button (layout shop_dialog). */
abstract class ShopDialog extends Dialog implements View.OnClickListener {

	ShopDialog(Context context, int theme) {
		super(context, theme);
		// The layout must be set before the findViewById calls, or they would find nothing.
		setContentView(R.layout.shop_dialog);
		findViewById(R.id.dialog_sure).setOnClickListener(this);
		findViewById(R.id.dialog_cancel).setOnClickListener(this);
	}

	public void setContentText(String text) {
		((TextView) findViewById(R.id.dialog_content)).setText(text);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.dialog_sure) {
			onSure();
		} else {
			onCancelClick();
		}
	}

	abstract void onSure();

	void onCancelClick() {
		dismiss();
	}
}
