package com.jh.liveinterface.utils;

import android.content.Context;

import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.businterface.IBusinessLive;
import com.jh.liveinterface.businterface.ILiveView;
import com.jh.liveinterface.contants.LiveContants;

public class LiveVideoUtils {

    /**
     * 从集成的直播组件取播放器，网易云优先，其次腾讯云；都没有时返回 null
     */
    public static ILiveView getPlayerView(Context context) {
        IBusinessLive live = (IBusinessLive) ImplerControl.getInstance().getImpl(LiveContants.LIVENETEASECOMCONTANTS, "IBusinessLive", null);
        if (live == null) {
            live = (IBusinessLive) ImplerControl.getInstance().getImpl(LiveContants.LIVETENCENTCOMCONTANTS, "IBusinessLive", null);
        }
        return live == null ? null : live.getLiveView(context);
    }
}
