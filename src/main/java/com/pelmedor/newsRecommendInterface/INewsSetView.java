package com.pelmedor.newsRecommendInterface;

import android.view.View;

/**
 * 设置view。
 */
public interface  INewsSetView {

	/**
	 * 设置view
	 */
	public void setView(View v);
}
