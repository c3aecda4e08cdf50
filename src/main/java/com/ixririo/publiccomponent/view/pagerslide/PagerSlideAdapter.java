/*
 * Feeds a ViewPager from a list of PagerSlideData, using each entry's fragment as the page and its
 * title as the tab label. The list is kept by reference, so the owner's later edits appear after
 * notifyDataSetChanged. The one-argument constructor leaves it null, and then every method throws
 * NullPointerException.
 */
package com.ixririo.publiccomponent.view.pagerslide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PagerSlideAdapter extends FragmentPagerAdapter {
	
	private List<PagerSlideData> mDatas;

	public PagerSlideAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public PagerSlideAdapter(FragmentManager fm,List<PagerSlideData> datas){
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
