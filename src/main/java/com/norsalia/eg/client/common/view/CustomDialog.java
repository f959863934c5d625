package com.norsalia.eg.client.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norsalia.eg.client.main.R;

/** Asks to confirm an action on an object (its key and list position kept for the listener). */
public class CustomDialog extends Dialog {
	private ToDoListener toDoListener;
	private String objectKey;
	private int pos;

	public interface ToDoListener {
		void doSomething();
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.shop_dialog);
		findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toDoListener.doSomething();
			}
		});
		findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setContentText(String text) {
		((TextView) findViewById(R.id.dialog_content)).setText(text);
	}

	public void setToDoListener(ToDoListener toDoListener) {
		this.toDoListener = toDoListener;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}
}
