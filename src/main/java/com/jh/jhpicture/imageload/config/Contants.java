/*
 * String pieces for building Android asset and resource URIs: asset prefix, slash separator,
 * resource scheme and raw-folder segment.
 */
package com.jh.jhpicture.imageload.config;

/**
 *  * description: Contants 常量接口
 *  
 */
public interface Contants {

    public static final  String ASSERTS_PATH= "file:///android_asset/";
    public static final  String FOREWARD_SLASH="/";
    public static final  String ANDROID_RESOURCE="android.resource://";
    public static final  String RAW="/raw/";
}
