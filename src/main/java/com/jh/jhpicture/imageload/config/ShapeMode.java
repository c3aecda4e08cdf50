/*
 * Distinct integer shape codes, zero through three, starting from RECT.
 */
package com.jh.jhpicture.imageload.config;

/**
 *  * description: ShapeMode  shape mode
 *  
 */
public interface ShapeMode {

    int RECT=0X000000;
    int RECT_ROUND =0X000001;
    int OVAL=0X000002;
    int SQUARE =0X000003;
}
