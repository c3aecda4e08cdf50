/*
 * Template-framework entry that supplies a StoreEditListParentFragment configured through its
 * arguments bundle; jumpData is ignored and the two BaseFragment_ overloads return null.
 */
package com.jh.live.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jh.live.fragments.StoreEditListParentFragment;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;

public class GetStoreListFragmentImpl implements IShowFragment {
    public BaseFragment_ getFragment(SideiItemDto dto, BaseFragment_ fragment) {
        return null;
    }

    public BaseFragment_ getFragment(String dto, BaseFragment_ fragment) {
        return null;
    }

    @Override
    public Fragment getFragment(String jumpData) {
        Fragment storeEditListFragment = new StoreEditListParentFragment() ;
        // The bundle holds an empty mUUID, isShowBack false and whereIn 1. It is attached before
        // returning, so the fragment can read these values when it is created.
        Bundle bundle = new Bundle();
        bundle.putString("mUUID", "");
        bundle.putBoolean("isShowBack", false);
        bundle.putInt("whereIn", 1);
        storeEditListFragment.setArguments(bundle);
        return storeEditListFragment;
    }
}
