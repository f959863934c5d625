package com.norsalia.eg.client.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norsalia.eg.client.main.R;

/** A notice with one button. */
public class NoticeDialog extends Dialog {
	private SureBtnListener sureBtnListener;

	public interface SureBtnListener {
		void sure();
	}

	public NoticeDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.shop_dialog);
		findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
		findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sureBtnListener.sure();
			}
		});
	}

	public void setNoticeStr(String noticeStr) {
		((TextView) findViewById(R.id.dialog_content)).setText(noticeStr);
	}

	public void setSureBtnListener(SureBtnListener sureBtnListener) {
		this.sureBtnListener = sureBtnListener;
	}
}
