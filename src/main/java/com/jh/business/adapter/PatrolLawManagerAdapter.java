/*
 * Pager adapter with three pages that returns the fragments handed to its constructor instead of
 * creating them. Positions 0, 1 and 2 map to the first, second and third fragment.
 */
package com.jh.business.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jh.business.fragment.PatrolStoreListLawFirstFragment;

public class PatrolLawManagerAdapter extends FragmentStatePagerAdapter{
    private PatrolStoreListLawFirstFragment firstFragment;
	private PatrolStoreListLawFirstFragment secondFragment;
    
	private PatrolStoreListLawFirstFragment thirdFragment;
    public PatrolLawManagerAdapter(FragmentManager fm,
                                   PatrolStoreListLawFirstFragment firstFragment, PatrolStoreListLawFirstFragment secondFragment, PatrolStoreListLawFirstFragment thirdFragment) {
        super(fm);
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;
        this.thirdFragment = thirdFragment;

    }

    /**
     * A position outside 0 to 2 returns null. The pager asks only for positions below getCount,
     * which is 3.
     */
    @Override
    public Fragment getItem(int posotion) {
        Fragment fragment = null;
        switch (posotion) {
        case 0:
            fragment = firstFragment;
            break;
        case 1:
            fragment = secondFragment;
            break;
        case 2:
            fragment = thirdFragment;
            break;
        default:
            break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The fixed count must match the three fragment fields that getItem switches over.
        return 3;
    }
}
