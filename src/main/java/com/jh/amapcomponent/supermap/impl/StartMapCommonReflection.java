/*
 * Starts the map activity from an ExtralContent passed as a plain Object, forwarding its Context
 * and flag to MapCommonAchieve.
 */
package com.jh.amapcomponent.supermap.impl;

import com.jh.amapcomponent.supermap.utils.BaseReflection;
import com.jh.common.bean.ExtralContent;

/**
 * 接收地图组件输出的实现
 */
public class StartMapCommonReflection extends BaseReflection {
    /**
     * The content must be an ExtralContent.
     */
    public void gotoMapCommon(Object content) {
        // A wrong argument type throws ClassCastException before any activity starts.
        ExtralContent extralContent = (ExtralContent) content;
        MapCommonAchieve mapCommonAchieve = new MapCommonAchieve();
        mapCommonAchieve.startMapCommonActivity(extralContent.getContext(), extralContent.getFlagSt());
    }
}
