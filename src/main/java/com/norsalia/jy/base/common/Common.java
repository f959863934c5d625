package com.norsalia.jy.base.common;

import android.app.Dialog;
import android.content.Context;

import org.norsalia.xfjy.base.R;

/**
 * Helpers shared by the screens.
 */
public class Common {

	/** A dialog with a spinning loading image, shown while a request runs. */
	public static Dialog LoadingDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.loading_dialog);
		dialog.setContentView(R.layout.loading_dialog_layout);
		dialog.setCancelable(true);
		return dialog;
	}
}
