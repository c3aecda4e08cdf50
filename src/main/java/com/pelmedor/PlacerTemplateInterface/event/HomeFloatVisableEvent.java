package com.pelmedor.PlacerTemplateInterface.event;

import android.content.Context;

/**
 * 首页滚动越过悬浮按钮的显示位置
 */
public class HomeFloatVisableEvent {
	private Context context;
	private float scrollY;

	public HomeFloatVisableEvent(Context context, float scrollY) {
		this.context = context;
		this.scrollY = scrollY;
	}

	public Context getContext() {
		return context;
	}

	public float getScrollY() {
		return scrollY;
	}
}
