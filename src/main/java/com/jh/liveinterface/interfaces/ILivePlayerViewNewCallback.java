/*
 * Adds play failure, opening an H5 detail page and a praised or not-praised flag to the base
 * player callbacks.
 */
package com.jh.liveinterface.interfaces;

public interface ILivePlayerViewNewCallback extends ILivePlayerViewCallback{

    /**
     *  播放失败
     */
    void playFailed();

    /**
     *  跳转到H5页面
     */
    void gotoH5DetailActivity();

    /**
     *  是否点赞过
     */
    void setPraiseNum(boolean isPraise);



}
