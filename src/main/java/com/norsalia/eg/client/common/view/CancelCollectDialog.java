package com.norsalia.eg.client.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norsalia.eg.client.main.R;

/** Asks to confirm removing a collect; cancel goes to the listener when it is a CancelBtnListener. */
public class CancelCollectDialog extends Dialog {
	private DoCancelListener doCancelListener;

	public interface DoCancelListener {
		void doCancel(String objectKey);
	}

	public interface CancelBtnListener {
		void cancelBtn();
	}

	public CancelCollectDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.shop_dialog);
		findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doCancelListener.doCancel(null);
			}
		});
		findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (doCancelListener instanceof CancelBtnListener) {
					((CancelBtnListener) doCancelListener).cancelBtn();
				} else {
					dismiss();
				}
			}
		});
	}

	public void setContentText(String text) {
		((TextView) findViewById(R.id.dialog_content)).setText(text);
	}

	public void setDoCancelListener(DoCancelListener doCancelListener) {
		this.doCancelListener = doCancelListener;
	}
}
