package com.pelmedor.audioplayinterface.listener;

import com.pelmedor.audioplayinterface.constants.PlayState;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

/**
 * 音频播放状态监听
 */
public interface OnPlayStateListener {
    /**
     * @param total 总时长
     * @param progress 当前进度
     * @param bufProgress 缓冲进度（百分比）
     */
    void onProgressChanged(long total, long progress, int bufProgress);

    void onPlayStoryChanged(MediaDTO media);

    void onPlayStateChanged(PlayState state);

    void onPlayError(MediaDTO media);

    void onPlayCompleted(MediaDTO media);
}
