package com.jh.jhstyle.view.tkrefreshlayout.processor;

import android.view.MotionEvent;

/**
 * 类似javaIO的装饰者模式
 */
public interface IDecorator {

    //////////////屏幕TouchEvent////////////////////////

    /**
     * 分发触摸事件
     *
     * @param event
     * @return
     */
    public boolean dispatchTouchEvent(MotionEvent event);

    /**
     * 拦截事件 如果需要拦截就return true
     *
     * @param event
     * @return
     */
    public boolean interceptTouchEvent(MotionEvent event);

    /**
     * 处理触摸事件
     *
     * @param event
     * @return
     */
    public boolean dealTouchEvent(MotionEvent event);


    //////////////DecoratedGestureListener////////////////////////

    /**
     * ACTION_DOWN 时的回调
     *
     * @param ev
     */
    public void onFingerDown(MotionEvent ev);

    /**
     * ACTION_MOVE 时的回调
     *
     * @param down                 down事件
     * @param move                 当前滑动的事件
     * @param xVelocity            x方向上的速度
     * @param yVelocity            y方向上的速度
     * @param xDistanceFromLastDown 距离down点的x方向滑动距离
     * @param yDistanceFromLastDown 距离down点的y方向滑动距离
     */
    public void onFingerScroll(MotionEvent down, MotionEvent move, float xVelocity, float yVelocity, float xDistanceFromLastDown, float yDistanceFromLastDown);


    /**
     * @param down
     * @param up
     * @param vX
     * @param vY
     */
    public void onFingerFling(MotionEvent down, MotionEvent up, float vX, float vY);


    /**
     * @param ev
     * @param fling
     */
    public void onFingerUp(MotionEvent ev, boolean fling);


}
