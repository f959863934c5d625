package com.norsalia.eg.client.common.view;

import android.content.Context;

/** Asks to confirm an action on an object, whose key it keeps for the listener. */
public class CustomDialog extends ShopDialog {
	private ToDoListener toDoListener;
	private String objectKey;

	public interface ToDoListener {
		void doSomething();
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	void onSure() {
		toDoListener.doSomething();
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

	/** The list position: the key alone names the object here. */
	public void setPos(int pos) {
	}
}
