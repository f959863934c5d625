/*
 * Backs a list view of system messages from a list it shares with the caller. refreshList appends
 * a further page to that list and redraws it, and getView fills one row per message.
 */
package com.norsalia.eg.client.activity.mainpage.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norsalia.eg.client.activity.mainpage.user.model.UserSysMessageModel;
import com.norsalia.eg.client.main.R;

import java.util.ArrayList;

/**
 * 系统消息列表: a row shows a message's title and time.
 */
public class UserSysMessageAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * This is the caller's list itself, not a copy, so refreshList changes the list the caller
	 * passed in.
	 */
	private final ArrayList<UserSysMessageModel> messages;

	public UserSysMessageAdapter(Context context, ArrayList<UserSysMessageModel> messages) {
		this.inflater = LayoutInflater.from(context);
		this.messages = messages;
	}

	/** Appends a further page. */
	public void refreshList(ArrayList<UserSysMessageModel> more) {
		messages.addAll(more);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused; both texts are set on every call, so the row never shows the
		// previous message.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.user_system_message_item, parent, false);
		}
		UserSysMessageModel message = messages.get(position);
		((TextView) convertView.findViewById(R.id.msg_title)).setText(message.getTitle());
		((TextView) convertView.findViewById(R.id.msg_time)).setText(message.getAddtime());
		return convertView;
	}
}
