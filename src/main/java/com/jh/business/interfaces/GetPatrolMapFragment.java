/*
 * Supplies a fragment through IShowFragment. Only the single-string overload builds one, a new
 * PatrolMainMapFragment; both BaseFragment_ overloads return null.
 */
package com.jh.business.interfaces;

import android.support.v4.app.Fragment;

import com.jh.business.fragment.PatrolMainMapFragment;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;

public class GetPatrolMapFragment implements IShowFragment {

    @Override
    public BaseFragment_ getFragment(SideiItemDto itemDto, BaseFragment_ fragment) {
        return null;
    }

    @Override
    public BaseFragment_ getFragment(String itemJson, BaseFragment_ fragment) {
        return null;
    }

    @Override
    public Fragment getFragment(String itemJson) {
        // itemJson is not read, so every call gets a new instance.
        PatrolMainMapFragment fragment = new PatrolMainMapFragment();
        return fragment;
    }
}
