/*
 * When the sure button is pressed, cancelReturn runs with a null order code, so a listener must be
 * set first. Cancel is routed by the listener's type.
 */
package com.norsalia.eg.client.common.view;

import android.content.Context;

/** Asks to confirm; cancel goes to the listener when it is a CancelDialogListeners. */
public class CancelReturnDialog extends ShopDialog {
	private CancelReturnListeners cancelReturnListeners;

	public interface CancelReturnListeners {
		void cancelReturn(String orderCode);
	}

	public interface CancelDialogListeners {
		void cancelDialog();
	}

	public CancelReturnDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	void onSure() {
		cancelReturnListeners.cancelReturn(null);
	}

	@Override
	void onCancelClick() {
		// A listener that also implements CancelDialogListeners takes over cancel, and the dialog
		// is not dismissed here; it stays open until that listener closes it.
		if (cancelReturnListeners instanceof CancelDialogListeners) {
			((CancelDialogListeners) cancelReturnListeners).cancelDialog();
		} else {
			dismiss();
		}
	}

	public void setCancelReturnListeners(CancelReturnListeners cancelReturnListeners) {
		this.cancelReturnListeners = cancelReturnListeners;
	}
}
