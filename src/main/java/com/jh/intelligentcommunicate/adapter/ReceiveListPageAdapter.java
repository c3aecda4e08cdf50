package com.jh.intelligentcommunicate.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the receive list: received, not received and failed, in that order; the titles
 * name the tabs.
 */
public class ReceiveListPageAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"已接收", "未接收", "异常"};
    private List<Fragment> fragments;

    public ReceiveListPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
