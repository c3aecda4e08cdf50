/*
 * Opens the map activity through MapCommonAchieve, taking the Context and flag either from an
 * ExtralContent or from a bare Context.
 */
package com.jh.amapcomponent.supermap.impl;

import android.content.Context;

import com.jh.common.bean.ExtralContent;

/**
 * 接收地图组件输出的实现
 */
public class StartMapCommonActivity1 {
    public void viewActivity(Object context) {
        // An argument that is not an ExtralContent throws ClassCastException here, before anything
        // starts.
        ExtralContent extralContent = (ExtralContent) context;
        Context con = extralContent.getContext();
        MapCommonAchieve mapAchieve = new MapCommonAchieve();
        mapAchieve.startMapCommonActivity(con, extralContent.getFlagSt());
    }

    public void viewActivity(Context context) {
        MapCommonAchieve mapAchieve = new MapCommonAchieve();
        // A bare Context always sends the flag "1".
        mapAchieve.startMapCommonActivity(context, "1");
    }
}
