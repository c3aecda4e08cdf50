package com.jh.news.v4;

import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * 轮播热点新闻翻页的监听：选中页交给页面
 */
public class TurnHotNewsViewPagerListener<T> implements ViewPager.OnPageChangeListener {

	public interface IDoTaskTurnOnPageSelected {
		<T> void doTask(List<T> list, int index);
	}

	private List<T> list;
	private IDoTaskTurnOnPageSelected doTask;

	public TurnHotNewsViewPagerListener(List<T> list, IDoTaskTurnOnPageSelected doTask) {
		this.list = list;
		this.doTask = doTask;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (doTask != null) {
			doTask.doTask(list, position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
