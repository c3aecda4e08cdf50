package com.jh.qgp.goodsinterface.event;

import android.app.Activity;

/**
 * 打开"我的预售商品"，由收到事件的一方用 activity 启动页面
 */
public class QGPMyPresellComdtyEvent {
	private Activity activity;

	public QGPMyPresellComdtyEvent(String msg, int tag) {
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
