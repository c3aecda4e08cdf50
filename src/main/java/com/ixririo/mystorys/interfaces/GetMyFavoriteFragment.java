/*
 * Supplies the favorites fragment through one lazily created shared instance; each call builds a
 * new Fragment from the class name MyFragmentUtil returns, using Fragment.instantiate with the
 * caller's activity.
 */
package com.ixririo.mystorys.interfaces;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ixririo.mystorys.util.MyFragmentUtil;
import com.pelmedor.mystorysinterface.interfaces.IGetMyFavoriteFragment;

public class GetMyFavoriteFragment implements IGetMyFavoriteFragment{
	private static GetMyFavoriteFragment inst;
	
	public static GetMyFavoriteFragment getInstance() {
		if (inst == null) {
			inst = new GetMyFavoriteFragment();
		}
		return inst;
	}
	
	@Override
	public Fragment getMyFavoriteFragment(FragmentActivity context) {
		Fragment fragment = Fragment.instantiate(context, MyFragmentUtil.getMyFavoriteFragment().getName());
		return fragment;
	}
}
