package com.jh.liveinterface.interfaces;

/**
 *  回调播放的事件
 */
public interface ILiveInterface {

    /**
     *  返回播放进度
     */
     void getLoadProgress();

    /**
     *  返回缓冲速度
     */
     void getLoadSpeed();

    /**
     *  全屏
     */
    void fullScreen();

    /**
     *  返回
     */
    void reduceScreen();

}
