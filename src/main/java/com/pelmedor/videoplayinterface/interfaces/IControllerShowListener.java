package com.pelmedor.videoplayinterface.interfaces;

/**
 * 播放操作栏显示/隐藏监听
 */
public interface IControllerShowListener {

    /**
     * 播放控制层浮起
     */
    void onShow();

    /**
     * 播放控制层隐藏
     */
    void onHiden();

}
