package com.pelmedor.videoplayinterface.callback;

/**
 * 视频播放完毕回调
 */
public interface IVideoPlayComplete {

    /**
     * 视频播放完毕通知监听
     */
    void onComplete();
}
