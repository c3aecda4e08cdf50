package com.jh.qgpgoodscomponentnew.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * The goods detail's pages in its tab strip: goods, reviews, detail, in that order.
 */
public class QGPGoodsDetailVpAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"商品", "评价", "详情"};
    private List<Fragment> mFragments;

    public QGPGoodsDetailVpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /** Keeps each page's view: the pages fill their views once, when the detail arrives. */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < TITLES.length ? TITLES[position] : "";
    }
}
