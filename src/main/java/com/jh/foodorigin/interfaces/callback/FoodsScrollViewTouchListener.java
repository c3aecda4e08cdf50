/*
 * Single callback telling a swipe menu's parent scroll container that a touch was released.
 */
package com.jh.foodorigin.interfaces.callback;

/**
 * description：swipemenu父scroll监听
 */
public interface FoodsScrollViewTouchListener {

    void onTouchUp();

}
