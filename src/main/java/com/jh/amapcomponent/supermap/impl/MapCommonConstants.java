/*
 * Holds the name string that identifies the map common-settings component.
 */
package com.jh.amapcomponent.supermap.impl;

public class MapCommonConstants {

    /**
     * 地图通用设置组件名称
     */
    public static final String COMPONENTNAME_MAP_COMMON = "MapCommonSetting";
}
