package com.jh.mypersonalpager.pagerslideview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a PagerSlideView, read from a list that its owner fills; the owner calls
 * notifyDataSetChanged after changing it.
 */
public class PagerSlideAdapter extends FragmentPagerAdapter {
	private List<PagerSlideData> mDatas;

	public PagerSlideAdapter(FragmentManager fm, List<PagerSlideData> datas) {
		super(fm);
		mDatas = datas;
	}

	@Override
	public Fragment getItem(int position) {
		return mDatas.get(position).getPager();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mDatas.get(position).getPagerTitle();
	}
}
