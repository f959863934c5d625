/*
 * This is a ShopDialog whose cancel button is hidden, so only sure reaches the listener, which
 * must be set before it is pressed.
 */
package com.norsalia.eg.client.common.view;

import android.content.Context;
import android.view.View;

import com.norsalia.eg.client.main.R;

/** A notice with one button. */
public class NoticeDialog extends ShopDialog {
	private SureBtnListener sureBtnListener;

	public interface SureBtnListener {
		void sure();
	}

	public NoticeDialog(Context context, int theme) {
		super(context, theme);
		// The view exists here only because the ShopDialog constructor has already set the layout.
		findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
	}

	@Override
	void onSure() {
		sureBtnListener.sure();
	}

	public void setNoticeStr(String noticeStr) {
		setContentText(noticeStr);
	}

	public void setSureBtnListener(SureBtnListener sureBtnListener) {
		this.sureBtnListener = sureBtnListener;
	}
}
