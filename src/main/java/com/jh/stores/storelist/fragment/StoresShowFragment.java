/*
 * Maps a menu key to a fragment for the template host: only "StoreInfo" yields a
 * StoresListFragment with its title bar shown, and every other lookup, including both
 * BaseFragment_ overloads, returns null.
 */
package com.jh.stores.storelist.fragment;

import android.support.v4.app.Fragment;

import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;

public class StoresShowFragment implements IShowFragment {

    public StoresShowFragment() {

    }

    @Override
    public BaseFragment_ getFragment(SideiItemDto item, BaseFragment_ topFragment) {
        return null;
    }

    @Override
    public Fragment getFragment(String isFleet) {
        if("StoreInfo".equals(isFleet)){
            return new StoresListFragment(true);
        }else{
            return null;
        }
    }

	@Override
	public BaseFragment_ getFragment(String itemDto, BaseFragment_ fragment) {
		return null;
	}

}
