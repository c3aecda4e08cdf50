package com.jh.publicshareinterface.interfaces;

import android.view.View;

/**
 * "分享给好友"入口
 */
public interface IShareToOthersView {
	View.OnClickListener getOnClickListener();

	void setTitles(String titles);

	void setTextSize(int size);

	void setTextColor(int color);
}
