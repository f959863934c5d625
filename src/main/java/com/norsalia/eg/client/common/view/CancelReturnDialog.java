package com.norsalia.eg.client.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norsalia.eg.client.main.R;

/** Asks to confirm; cancel goes to the listener when it is a CancelDialogListeners. */
public class CancelReturnDialog extends Dialog {
	private CancelReturnListeners cancelReturnListeners;

	public interface CancelReturnListeners {
		void cancelReturn(String orderCode);
	}

	public interface CancelDialogListeners {
		void cancelDialog();
	}

	public CancelReturnDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.shop_dialog);
		findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelReturnListeners.cancelReturn(null);
			}
		});
		findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cancelReturnListeners instanceof CancelDialogListeners) {
					((CancelDialogListeners) cancelReturnListeners).cancelDialog();
				} else {
					dismiss();
				}
			}
		});
	}

	public void setContentText(String text) {
		((TextView) findViewById(R.id.dialog_content)).setText(text);
	}

	public void setCancelReturnListeners(CancelReturnListeners cancelReturnListeners) {
		this.cancelReturnListeners = cancelReturnListeners;
	}
}
