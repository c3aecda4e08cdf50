/*
 * Level codes compared against an area's level string; the presenter checks AREA_LEVEL_3.
 */
package com.jh.precisecontrolcom.patrol.area.utlis;

public class AreaConstant {

    public static final String AREA_LEVEL_3 = "3";
    public static final String AREA_LEVEL_4 = "4";
    public static final String AREA_LEVEL_5 = "5";
}
