/*
 * Serves pager pages and their titles from a list of PagerGoodsSuitData, one page per entry.
 */
package com.jh.qgp.goodsuit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jh.qgp.goodsuit.dto.PagerGoodsSuitData;

import java.util.List;

public class PagerGoodsSuitAdapter extends FragmentPagerAdapter {
    private List<PagerGoodsSuitData> mDatas;

    public PagerGoodsSuitAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }
    public PagerGoodsSuitAdapter(FragmentManager supportFragmentManager,List<PagerGoodsSuitData> mDatas) {
        super(supportFragmentManager);
        // The caller's list is kept by reference. Changes to it appear after notifyDataSetChanged.
        this.mDatas = mDatas;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment for
        // that position yet, so the fragment held by the data is used just once per position.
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
