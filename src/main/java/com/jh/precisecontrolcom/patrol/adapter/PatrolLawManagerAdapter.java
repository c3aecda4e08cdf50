/*
 * Feeds a four-page view pager from four list fragments that the caller builds and passes in,
 * returning the same instance each time a page is asked for.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jh.precisecontrolcom.patrol.fragments.PatrolStoreListLawFirstFragment;

public class PatrolLawManagerAdapter extends FragmentStatePagerAdapter{

	private PatrolStoreListLawFirstFragment firstFragment;

	private PatrolStoreListLawFirstFragment secondFragment;

	private PatrolStoreListLawFirstFragment thirdFragment;

	private PatrolStoreListLawFirstFragment fourFragment;


	public PatrolLawManagerAdapter(FragmentManager fm, PatrolStoreListLawFirstFragment firstFragment, PatrolStoreListLawFirstFragment secondFragment, PatrolStoreListLawFirstFragment thirdFragment, PatrolStoreListLawFirstFragment fourFragment) {
		super(fm);
		this.firstFragment = firstFragment ;
		this.secondFragment =  secondFragment ;
		this.thirdFragment = thirdFragment ;
		this.fourFragment = fourFragment ;
	}

	@Override
	public Fragment getItem(int posotion) {
		// A position outside 0 to 3 falls through the switch and returns null, but getCount keeps
		// the pager within those four pages.
		Fragment fragment = null ;
		switch (posotion){
			case 0:
				fragment = firstFragment ;
				break ;
			case 1:
				fragment = secondFragment ;
				break ;
			case 2:
				fragment = thirdFragment ;
				break ;
			case 3:
				fragment = fourFragment ;
				break ;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		// Fixed at four, matching the four fragments taken by the constructor.
		return 4;
	}
}
