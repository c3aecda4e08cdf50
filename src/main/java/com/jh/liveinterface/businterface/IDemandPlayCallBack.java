package com.jh.liveinterface.businterface;

/**
 * 点播（回放）结果回调
 */
public interface IDemandPlayCallBack extends IPlayResultCallBack {
    /**
     * 当前一段播放完成
     */
    void screenCompletion();

    /**
     * 全部播放完成
     */
    void playCompletion();

    /**
     * 播放卡顿
     */
    void playCarlton();
}
