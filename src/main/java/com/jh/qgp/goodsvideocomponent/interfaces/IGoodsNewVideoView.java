/*
 * Playback wrapper built with a target container, a video address and a cover image. It offers
 * play, reset with a new address, and hooks the host calls on pause, resume and destroy. Every
 * body here is empty, so calls have no effect.
 */
package com.jh.qgp.goodsvideocomponent.interfaces;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 视频播放控件对外接口类，方法都是空实现。
 *
 */
public class IGoodsNewVideoView {

    public IGoodsNewVideoView(Context context, ViewGroup viewGroup, String videoUrl, String showPic) {
    }

    public void setOrientationChangeListener(OChangeListener mChangeListener) {
    }

    public void play() {

    }

    /**
     * 界面onPause时调用
     */
    public void onPause() {

    }

    /**
     * 界面onResume时调用
     */
    public void onResume() {

    }

    /**
     * 界面onDestroy时
     */
    public void onDestroy() {

    }

    public void resetVideo(String url, String pModels) {
    }

}
