package com.jh.precisecontrolcom.patrol.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of a task's examine items, one a sub task. The list is refilled for each month or task, so every page is rebuilt on notifyDataSetChanged.
 */
public class ExamineTaskPager extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public ExamineTaskPager(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
