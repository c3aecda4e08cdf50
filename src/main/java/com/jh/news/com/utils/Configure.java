package com.jh.news.com.utils;

/**
 * News list state shared by the news screens.
 */
public class Configure {
	/** 正在下拉刷新 */
	public static boolean isHeaderRefreshBoolean = false;
	/** 热点新闻提示可以显示 */
	public static boolean hotSpotVisible = true;
	/** 已切换过（列表滚离顶部后的状态已重置） */
	public static boolean isQieHuan = false;
}
