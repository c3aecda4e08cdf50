package com.jh.publiccomtactinterface.event;

import android.content.Context;
import android.view.View;

import com.jh.publiccomtactinterface.model.ChatMsgEntity;
import com.jh.publiccomtactinterface.model.ViewHolder;

/**
 * Asks the handler of a chat message's type to fill the row view with the message; selectMore is
 * true while the list is in multi-select mode.
 */
public class ContactItemDataEvent {
	private Context context;
	private ChatMsgEntity entity;
	private View convertView;
	private ViewHolder holder;
	private boolean selectMore;

	public ContactItemDataEvent(Context context, ChatMsgEntity entity, View convertView, ViewHolder holder,
			boolean selectMore) {
		this.context = context;
		this.entity = entity;
		this.convertView = convertView;
		this.holder = holder;
		this.selectMore = selectMore;
	}

	public Context getContext() {
		return context;
	}

	public ChatMsgEntity getEntity() {
		return entity;
	}

	public View getConvertView() {
		return convertView;
	}

	public ViewHolder getHolder() {
		return holder;
	}

	public boolean isSelectMore() {
		return selectMore;
	}
}
