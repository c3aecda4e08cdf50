package com.jh.qgp.live.interfaces;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 商品直播组件对外的视图
 */
public interface IGoodsLiveView {
	View getGoodsLiveYView(Context context, String business, String name, String appId);

	void startLiveListActivity(Activity activity, String appId);
}
