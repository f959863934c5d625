package com.norsalia.eg.client.common.view;

import android.content.Context;

/** Asks to confirm removing a collect; cancel goes to the listener when it is a CancelBtnListener. */
public class CancelCollectDialog extends ShopDialog {
	private DoCancelListener doCancelListener;

	public interface DoCancelListener {
		void doCancel(String objectKey);
	}

	public interface CancelBtnListener {
		void cancelBtn();
	}

	public CancelCollectDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	void onSure() {
		doCancelListener.doCancel(null);
	}

	@Override
	void onCancelClick() {
		if (doCancelListener instanceof CancelBtnListener) {
			((CancelBtnListener) doCancelListener).cancelBtn();
		} else {
			dismiss();
		}
	}

	public void setDoCancelListener(DoCancelListener doCancelListener) {
		this.doCancelListener = doCancelListener;
	}
}
