package com.jh.news.v4;

import android.support.v4.view.ViewPager;

/**
 * 栏目翻页的监听：选中页和滑动状态交给页面
 */
public class MainViewPagerLisener implements ViewPager.OnPageChangeListener {

	public interface IDoTaskOnPageSelected {
		void doTaskOnPageSelected(int position);

		void doTaskonPageScrollStateChanged(int state);
	}

	private IDoTaskOnPageSelected doTask;

	public void setDoTask(IDoTaskOnPageSelected doTask) {
		this.doTask = doTask;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (doTask != null) {
			doTask.doTaskOnPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (doTask != null) {
			doTask.doTaskonPageScrollStateChanged(state);
		}
	}
}
