/*
 * Abstract LinearLayout base for a live-store page. It declares ways to add header, body, fixed,
 * tab and colour-changing title views, each with a resource id. It also binds a title view to a
 * header scroll listener. The subclass decides how each view is placed.
 */
package com.jh.live.livegroup.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.live.livegroup.viewgroups.LiveStoreHeaderViewGroup;

public abstract  class ILiveStoreViewGroup extends LinearLayout{

	/**
	 * Only the three-argument constructor is declared, so every subclass must pass a defStyle.
	 */
	public ILiveStoreViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public abstract void addHeaderView(View iHeaderViews,int resourceId);

	public  abstract void addBodyView(View body,int resourceId);

	public abstract void addFixdView(View body,int resourceId);

	public abstract void addTabView(View body, int resourceId);
	
	public abstract  void bingTitleView(View body, LiveStoreHeaderViewGroup.HeadScrollListener scrollListener);
	
	/**
	 * 添加渐变view
	 * @param body
	 * @param resourceId
	 * @param color
	 */
	public abstract void addTitleChangeView(View body, int resourceId,int color);

	
}
