/*
 * Declares the callbacks a live-store screen offers: progress toggle, sharing, full-screen
 * switching, no-data display, back navigation and adding a child view.
 */
package com.jh.live.livegroup.impl;

import android.view.View;

public interface ILiveStoreActView {

	void showProgress(boolean isShow);//true时 显示      false时隐藏
	void gotoShare();
	void setBootToBossView();  //引导点击按钮
	void addView(View view);    //添加view
	void onBackActivity();
	void changeFullScreen(boolean isFullScreen);
	void setNoDataShow(boolean isNoData,boolean isStoreInfo);
	void showDialogShared();    //分享
	void initShareView(boolean isShow);   //设置分享按钮是否可见
	
}
