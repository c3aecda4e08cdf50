/*
 * LinearLayout subclass with the three standard view constructors, so it can be created in code or
 * inflated from XML. Its listener, pause and fragment-attach methods have empty bodies.
 */
package com.jh.qgp.goodsvideocomponent.interfaces;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 视频播放控件，方法都是空实现。
 *
 */
public class IGoodsVideoView extends LinearLayout {

    public IGoodsVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IGoodsVideoView(Context context) {
        super(context);
    }

    public void setOrientationChangeListener(OChangeListener mChangeListener) {
    }

    public void pauseVideoPlay() {
    }

    /**
     * Suppresses lint's API-level check on the three-argument superclass constructor.
     */
    @SuppressLint("NewApi")
    public IGoodsVideoView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onAttachFragment(Fragment fragment) {
    }

}
