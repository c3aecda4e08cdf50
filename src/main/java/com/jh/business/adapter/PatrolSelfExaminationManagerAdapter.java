/*
 * Backs a two-page pager with two list fragments supplied by the caller; the adapter only chooses
 * between them by page index and never creates fragments itself.
 */
package com.jh.business.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jh.business.fragment.PatrolSelfExaminationListFragment;

public class PatrolSelfExaminationManagerAdapter extends FragmentStatePagerAdapter {
    private PatrolSelfExaminationListFragment firstFragment;
    private PatrolSelfExaminationListFragment secondFragment;

    public PatrolSelfExaminationManagerAdapter(FragmentManager fm, PatrolSelfExaminationListFragment firstFragment, PatrolSelfExaminationListFragment secondFragment) {
        super(fm);
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;
    }

    @Override
    public Fragment getItem(int posotion) {
        // Positions 0 and 1 map to the two fragments, and any other index falls back to the first,
        // so the method never returns null.
        Fragment fragment = firstFragment;
        switch (posotion) {
            case 0:
                fragment = firstFragment;
                break;
            case 1:
                fragment = secondFragment;
                break;
            default:
                fragment = firstFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the two fragments passed in.
        return 2;
    }
}
