package com.ixririo.publiccomponent.refreshable;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Contract for a pull-to-refresh wrapper around an inner view of type T, which getRefreshableView
 * returns. Label and loading-drawable setters come in pairs: the overload taking a Mode targets
 * that mode only. Refresh listeners come in two kinds, OnRefreshListener and OnRefreshListener2.
 * getMode returns the configured mode and getCurrentMode the one currently in use.
 */
public interface IPullToRefresh<T extends View> {

	/**
	 * 获取状态 State
	 * 
	 * @return State
	 */
	public abstract PullToRefreshBase.State getState();

	/**
	 * isDisableScrollingWhileRefreshing（）返回的是刷新的时候是否禁止滚动
	 * 
	 * @return
	 */
	public abstract boolean isDisableScrollingWhileRefreshing();

	/**
	 * isPullToRefreshEnabled（）此 PullToRefresh View 的刷新已启动
	 * 
	 * @return
	 */
	public abstract boolean isPullToRefreshEnabled();

	/**
	 * isPullToRefreshOverScrollEnabled（）是否启用了上拉或下拉的拉动过程
	 * 
	 * @return
	 */
	public abstract boolean isPullToRefreshOverScrollEnabled();

	/**
	 * isRefreshing（）是否在刷新过程中
	 * 
	 * @return
	 */
	public abstract boolean isRefreshing();

	/**
	 * onRefreshComplete（）用于设置刷新完成后的内容
	 */
	public abstract void onRefreshComplete();

	/**
	 * setDisableScrollingWhileRefreshing（）刷新的时候禁止滚动
	 */
	public abstract void setDisableScrollingWhileRefreshing(
			boolean disableScrollingWhileRefreshing);

	/**
	 * setLastUpdatedLabel（CharSequence label）设置最后更新标签
	 * 
	 * @param label
	 */
	public abstract void setLastUpdatedLabel(CharSequence label);

	/**
	 * setOnRefreshListener（OnRefreshListener<T> listener）监听下拉的手势
	 * 
	 * @param listener
	 */
	public abstract void setOnRefreshListener(
			PullToRefreshBase.OnRefreshListener<T> listener);

	/**
	 * setOnRefreshListener（PullToRefreshBase.OnRefreshListener2 <T> listener）
	 * 监听上拉和下拉手势
	 * 
	 * @param refreshListener
	 */
	public abstract void setOnRefreshListener(
			PullToRefreshBase.OnRefreshListener2<T> refreshListener);

	/**
	 * setOnPullEventListener(OnPullEventListener<T> listener)监听上拉下拉拉动的状态和拉动的方向
	 * 
	 * @param listener
	 */
	public abstract void setOnPullEventListener(
			PullToRefreshBase.OnPullEventListener<T> listener);

	/**
	 * setPullLabel（CharSequence pullLabel <中文，下拉即刷新>）置下来时的标签设置
	 * 
	 * @param pullLabel
	 */
	public abstract void setPullLabel(CharSequence pullLabel);

	/**
	 * setPullLabel（CharSequence pullLabel <中文，下拉即刷新>）设置 Mode 用于拉动时
	 * 
	 * @param pullLabel
	 */
	public abstract void setPullLabel(CharSequence pullLabel,
			PullToRefreshBase.Mode mode);

	/**
	 * setPullToRefreshOverScrollEnabled（boolean enabled）是否启用了上拉或下拉的拉动过程
	 * 
	 * @param enabled
	 */
	public abstract void setPullToRefreshOverScrollEnabled(boolean enabled);

	/**
	 * setRefreshing()通过编码实现刷新
	 */
	public void setRefreshing();

	/**
	 * setRefreshing(boolean doScroll)通过编码实现刷新
	 */
	public void setRefreshing(boolean doScroll);

	/**
	 * setRefreshingLabel(CharSequence refreshingLabel<中文，正在刷新...>)设置刷新状态下标签
	 * 
	 * @param refreshingLabel
	 */
	public abstract void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * setRefreshingLabel(CharSequence refreshingLabel<中文，正在刷新...>)设置Mode用于刷新标签
	 * 
	 * @param refreshingLabel
	 */
	public abstract void setRefreshingLabel(CharSequence refreshingLabel,
			PullToRefreshBase.Mode mode);

	/**
	 * setReleaseLabel（CharSequence releaseLabel<中文，释放立即刷新...>）设置释放时的标签
	 * 
	 * @param releaseLabel
	 */
	public abstract void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * setReleaseLabel（CharSequence releaseLabel）设置 Mode 用于发布标签
	 * 
	 * @param releaseLabel
	 */
	public abstract void setReleaseLabel(CharSequence releaseLabel,
			PullToRefreshBase.Mode mode);

	/**
	 * 获取可刷新的内部控件实例
	 * 
	 * @return T
	 */
	public abstract T getRefreshableView();

	/**
	 * 设置模式 Mode
	 * 
	 * @param paramMode
	 */
	public abstract void setMode(PullToRefreshBase.Mode paramMode);

	/**
	 * 获取模式 Mode
	 * 
	 * @return Mode
	 */
	public abstract PullToRefreshBase.Mode getMode();

	/**
	 * setScrollAnimationInterpolator（Interpolator interpolator）设置捕捉滚动动画计算器
	 * 
	 * @param interpolator
	 */
	public abstract void setScrollAnimationInterpolator(
			Interpolator interpolator);

	/**
	 * setLoadingDrawable(Drawable d)设置加载时的背景图
	 * 
	 * @param d
	 */
	public abstract void setLoadingDrawable(Drawable d);

	/**
	 * setLoadingDrawable(Drawable d, PullToRefreshBase.Mode mode)设置Mode加载时的背景图
	 * 
	 * @param d
	 * @param mode
	 */
	public abstract void setLoadingDrawable(Drawable d, PullToRefreshBase.Mode mode);

	/**
	 * getCurrentMode（）用于取得当前模式
	 * 
	 * @return
	 */
	public abstract PullToRefreshBase.Mode getCurrentMode();

	/**
	 * 用于设置是否过滤掉TouchEvent
	 * 
	 * 
	 * @param filterEvents
	 */
	public abstract void setFilterTouchEvents(boolean filterEvents);

	/**
	 * 用于获取是否过滤掉TouchEvent
	 */
	public abstract boolean getFilterTouchEvents();

	/**
	 * 是否显示刷新ui view
	 */
	public boolean getShowViewWhileRefreshing();

	/**
	 * 设置是否显示刷新ui view
	 */
	public void setShowViewWhileRefreshing(boolean showView);

}
