package com.jh.publiccomtactinterface.event;

import android.content.Context;
import android.view.View;

/**
 * Asks for the row view of a layout type; a handler that knows the type answers from onEventSync
 * with the view (key 1) and its ViewHolder (key 2).
 */
public class ContactItemViewEvent {
	private Context context;
	private int layoutType;
	private View convertView;

	public ContactItemViewEvent(Context context, int layoutType, View convertView) {
		this.context = context;
		this.layoutType = layoutType;
		this.convertView = convertView;
	}

	public Context getContext() {
		return context;
	}

	public int getLayoutType() {
		return layoutType;
	}

	public View getConvertView() {
		return convertView;
	}
}
