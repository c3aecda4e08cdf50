/*
 * Template-framework entry that supplies the live store list fragment; jumpData is ignored and the
 * two BaseFragment_ overloads return null.
 */
package com.jh.live.impl;

import android.support.v4.app.Fragment;

import com.jh.live.fragments.LiveStoreListFragment;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;

public class GetLiveStoreListFragmentImpl implements IShowFragment {
    public BaseFragment_ getFragment(SideiItemDto dto, BaseFragment_ fragment) {
        return null;
    }

    public BaseFragment_ getFragment(String dto, BaseFragment_ fragment) {
        return null;
    }

    @Override
    public Fragment getFragment(String jumpData) {
        // Each call creates a fresh fragment with no arguments.
        Fragment liveStoreListFragment = new LiveStoreListFragment() ;
        return liveStoreListFragment;
    }
}
