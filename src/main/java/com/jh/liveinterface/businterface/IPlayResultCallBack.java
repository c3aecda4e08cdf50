package com.jh.liveinterface.businterface;

/**
 * 播放结果回调
 */
public interface IPlayResultCallBack {
    void playSuccess();

    void playFail(String errMsg);
}
