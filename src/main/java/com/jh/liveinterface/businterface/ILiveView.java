package com.jh.liveinterface.businterface;

import android.content.Context;
import android.view.ViewGroup;

import com.jh.liveinterface.contants.LiveEnum;

import java.util.List;

/**
 * 直播组件的播放器 view
 */
public interface ILiveView {
    void initViewSize(int width, int height);

    void setDefImage(String url);

    void setLiveKeys(List<LiveKeysDTO> liveKeys, LiveEnum.LiveType liveType);

    void changeLiveUrl(List<LiveKeysDTO> liveKeys, LiveEnum.LiveType liveType);

    void setVideoQP(int qp);

    void setPlayResultCallBack(IPlayResultCallBack callBack);

    void setPlayQPResultCallBack(IPlayQPResultCallBack callBack);

    void startLive();

    void pauseLive();

    void endLive();

    boolean isPlaying();

    void setMute(boolean isMute);

    void setAutoPlay(boolean isAutoPlay);

    /**
     * 截图保存到 filePath
     */
    boolean getSnapshot(String filePath);

    void changeView(ViewGroup newParent, Context context);

    String getLoadProgress();

    String getNetSpeed();

    /**
     * 点播地址
     */
    void setDemandUrl(String url, boolean isDemand);

    long getCurrentPlayTime();

    /**
     * 从指定时间开始点播
     */
    void demandSpecifiedTiem(String url, boolean isDemand, long time);
}
