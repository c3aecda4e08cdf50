/*
 * Hands out the map fragment through IShowFragment only for the key "MapCommonSetting"; any other
 * key, and both BaseFragment_ overloads, yield null.
 */
package com.jh.amapcomponent.supermap.impl;

import android.support.v4.app.Fragment;

import com.jh.amapcomponent.supermap.mode.MapCommonStartParm;
import com.jh.amapcomponent.supermap.ui.MapCommonFragment;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;

/**
 * 接收地图组件输出的实现
 */
public class StartMapCommonFragment implements IShowFragment {

    @Override
    public BaseFragment_ getFragment(SideiItemDto sideiItemDto, BaseFragment_ baseFragment) {
        return null;
    }

    @Override
    public Fragment getFragment(String s) {
        // With the constant on the left, a null key falls to the else branch instead of throwing,
        // and the fragment gets default start parameters.
        if ("MapCommonSetting".equals(s)) {
            return MapCommonFragment.create(new MapCommonStartParm());
        } else {

            return null;
        }
    }

    @Override
    public BaseFragment_ getFragment(String s, BaseFragment_ baseFragment) {
        return null;
    }
}
