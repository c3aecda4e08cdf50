/*
 * Implements IBusinessLive by returning a new TencentVideoView on every getLiveView call, while
 * startLiveCallBackActivity does nothing.
 */
package com.jh.tencentlive.impl;

import android.content.Context;

import com.jh.liveinterface.businterface.IBusinessLive;
import com.jh.liveinterface.businterface.ILiveView;
import com.jh.tencentlive.view.TencentVideoView;

/**
 * 腾讯云直播间
 */

public class TencentBusinessLive implements IBusinessLive {

    @Override
    public void startLiveCallBackActivity(Context context) {

    }

    @Override
    public ILiveView getLiveView(Context context) {
        return new TencentVideoView(context);
    }
}
