/*
 * Holds the fragments for a pager. addData with one fragment appends it, and addData with a list
 * replaces all current fragments; both notify so the pager recounts its pages.
 */
package com.jh.live.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class LiveFragmentAdapter extends FragmentPagerAdapter {
	
	private ArrayList<Fragment> mDatas;
	
	public LiveFragmentAdapter(FragmentManager fm) {
		super(fm);
		mDatas = new ArrayList<Fragment>();
	}

	/**
	 * 刷新数据
	 * 
	 * @param data
	 */
	public void addData(Fragment data) {
		mDatas.add(data);
		notifyDataSetChanged();
	}
	
	public void addData(ArrayList<Fragment> data) {
		if (mDatas.size() > 0) {
			mDatas.clear();
		}
		mDatas.addAll(data);
		notifyDataSetChanged();

	}
	
	@Override
	public Fragment getItem(int position) {
		// A position past the end yields null instead of throwing.
		return  position < mDatas.size() ? mDatas.get(position) : null;
	}
	
	@Override
	public int getCount() {
		return mDatas.size() ;
	}

}
