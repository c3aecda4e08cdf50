/*
 * View-side contract that the pager presenter calls to install the adapter, move to a page, steer
 * the parent's touch interception and reach the view's default interception.
 */
package com.jh.turnview.turnviewpage.interfaces;

import android.view.MotionEvent;

import com.jh.turnview.turnviewpage.adapter.TurnViewPagerAdapter;

public interface IVTurnViewPage {
	/** 设置Adapter */
	void setViewPageAdapter(TurnViewPagerAdapter adapter);
	/** 设置当前页面 */
	void setCurItemPage(int index);

	/** 禁止父view拦截touch事件 */
	void requestDisallowInterceptTouchEventParent(boolean disallowIntercept);
	/**
	 * 
	 * 拦截事件
	 * @param event
	 * @return
	 */
	boolean onInterceptTouchEventSuper(MotionEvent event);
}
