package com.jh.qgp.refelect;

/**
 * The location component's cached city (getCacheCityInfo), for the goods pages.
 */
public class LBSReflction extends com.jh.common.reflect.LBSReflction {
}
