/*
 * Integer codes for animation modes, each a distinct value from one to three.
 */
package com.jh.jhpicture.imageload.config;

/**
 *  * description: AnimationMode 动画模式
 *  
 */
public interface AnimationMode {

    public static final int  ANIMATIONID=0X000001;
    public static final int  ANIMATION=0X000002;
    public static final int ANIMATOR=0X000003;
}
