/*
 * Hands out fragments to a template host. Both BaseFragment_ lookups return null, and only the
 * type "StoreInfoMap" yields a fragment, a StroeMapFragment built with false.
 */
package com.jh.storeslivecomponent.fragment;

import android.support.v4.app.Fragment;

import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;

public class StoresLiveShowFragment  implements IShowFragment{
    @Override
    public BaseFragment_ getFragment(SideiItemDto dto, BaseFragment_ activity) {
        return null;
    }

    @Override
    public BaseFragment_ getFragment(String name, BaseFragment_ activity) {
        return null;
    }

    @Override
    public Fragment getFragment(String type) {
        Fragment fragment = null;
        // Equals is called on the literal, so a null type returns null without throwing.
        if("StoreInfoMap".equals(type)){
            fragment = new StroeMapFragment(false);
        }
        return fragment;
    }
}
