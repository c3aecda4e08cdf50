package com.jh.jhpicture.imageload.config;

/**
 *  * description: ScaleMode 缩放模式
 *  
 */
public interface ScaleMode {

    /**
     * 缩放模式
     */
       int  CENTER_CROP=0X000001;
       /**
        * Only two scale modes are defined.
        */
       int  FIT_CENTER=0X000002;
}
