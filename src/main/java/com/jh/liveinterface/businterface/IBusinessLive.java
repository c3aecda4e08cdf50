package com.jh.liveinterface.businterface;

import android.content.Context;

/**
 * 直播组件（网易云、腾讯云）对外提供的接口
 */
public interface IBusinessLive {
    void startLiveCallBackActivity(Context context);

    /**
     * 新建一个播放器 view
     */
    ILiveView getLiveView(Context context);
}
