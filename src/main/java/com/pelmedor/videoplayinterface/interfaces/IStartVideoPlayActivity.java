/*
 * Contract for launching video playback from any Context, given the media to play and a
 * VideoPlayMode.
 */
package com.pelmedor.videoplayinterface.interfaces;

import android.content.Context;

import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;

/**
 * 启动播放的意图
 */
public interface IStartVideoPlayActivity {

    /**
     * Constant name for this interface; as an interface field it is implicitly public, static and
     * final.
     */
    String InterfaceName = "IStartVideoPlayActivity";

    /**
     * 视频播放的mediaDTO，需要配置
     *
     * @param mVideoMedia
     */
    public void startVideoPlayActivity(Context context, MediaDTO mVideoMedia, VideoPlayMode playMode);
}
