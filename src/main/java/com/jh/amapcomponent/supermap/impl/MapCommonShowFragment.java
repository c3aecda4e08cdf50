/*
 * Supplies the map screen as an embeddable support Fragment through the IShowFragment contract;
 * only the single-String overload builds a fragment, and both BaseFragment_ overloads return null.
 */
package com.jh.amapcomponent.supermap.impl;

import android.support.v4.app.Fragment;
import android.view.View;

import com.jh.amapcomponent.supermap.mode.MapCommonStartParm;
import com.jh.amapcomponent.supermap.ui.MapCommonFragment;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;

/**
 * 展示地图
 */
public class MapCommonShowFragment implements IShowFragment {
    @Override
    public BaseFragment_ getFragment(SideiItemDto sideiItemDto, BaseFragment_ baseFragment_) {
        return null;
    }

    @Override
    public Fragment getFragment(String s) {
        MapCommonStartParm mapStartParm = new MapCommonStartParm();
        // Hides the title's back control and passes the string unchanged as the category id before
        // MapCommonFragment.create builds the fragment.
        mapStartParm.setTitleBackVisibility(View.GONE);
        mapStartParm.setCategoryId(s);
        return MapCommonFragment.create(mapStartParm);

    }

    @Override
    public BaseFragment_ getFragment(String s, BaseFragment_ baseFragment_) {
        return null;
    }
}
