package com.pelmedor.audioplayinterface.interfaces;

import com.pelmedor.audioplayinterface.constants.PlayState;
import com.pelmedor.audioplayinterface.listener.OnPlayStateListener;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.List;

/**
 * 音频播放控制
 */
public interface IAudioPlayControl {
    /**
     * 设置播放列表
     */
    void setPlayMedias(List<MediaDTO> medias);

    void setCurrentPlayMedia(MediaDTO media);

    MediaDTO getCurrentPlayMedia();

    /**
     * @param fromStart true 从头播放
     */
    void startPlay(boolean fromStart);

    void pausePlay();

    void stopPlay();

    PlayState getPlayState();

    void setPlayProgress(int progress);

    /**
     * 播放完是否自动播放下一个
     */
    void setAutoPlayNext(boolean autoPlayNext);

    void registPlayStateListener(OnPlayStateListener listener);

    void unRegistPlayStateListener(OnPlayStateListener listener);
}
