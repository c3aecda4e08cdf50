/*
 * Events a player view sends to its host: play success, full-screen toggle, leaving the player,
 * back key, share, and a request for a new stream URL.
 */
package com.jh.liveinterface.interfaces;

public interface ILivePlayerViewCallback {

    /**
     *  播放成功
     */
    void playSuccess();

    /**
     *  是否全屏
     */
    void changeFullScreen(boolean isFullScreen);

    /**
     *  返回从底层
     */
    void goBackFromLivePlayer();

    /**
     *  返回键
     */
    boolean onKeyGoBack();


    /**
     *  分享
     */
    void onClickShare();

    /**
     *  点击获取最新流
     */
    void getNewLiveUrl();

}
