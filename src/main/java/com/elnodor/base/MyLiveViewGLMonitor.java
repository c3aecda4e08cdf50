package com.elnodor.base;

import android.content.Context;
import android.util.AttributeSet;

import com.elnodor.bean.MyCamera;
import com.velrevia.control.HiGLMonitor;

/**
 * The live view of one camera. left, bottom, width and height hold the zoomed picture's area,
 * screen_width and screen_height the screen's size; state 1 is zoomed in, 0 normal.
 */
public class MyLiveViewGLMonitor extends HiGLMonitor {
    public int left, bottom, width, height;
    public float screen_width, screen_height;
    private MyCamera mCamera;
    private int mState;

    public MyLiveViewGLMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
        screen_width = getResources().getDisplayMetrics().widthPixels;
        screen_height = getResources().getDisplayMetrics().heightPixels;
    }

    public void setCamera(MyCamera camera) {
        mCamera = camera;
    }

    public void setState(int state) {
        mState = state;
    }
}
