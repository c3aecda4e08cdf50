/*
 * Fragment base class whose methods all have empty bodies. A subclass overrides them to accept
 * media, play mode, container type, playback lifecycle calls and listeners. Calling any of them on
 * this class itself does nothing. Unlike IJHVPlayerFragment, it is not abstract, so it can be
 * instantiated directly, and callers receive it from IGetVideoPlayerFragment.getCategoryFragment.
 */
package com.pelmedor.videoplayinterface.interfaces;

import android.support.v4.app.Fragment;

import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.callback.IVideoPlayComplete;
import com.pelmedor.videoplayinterface.callback.OrientationChangeListener;
import com.pelmedor.videoplayinterface.constants.VideoPlayComponentType;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;

/**
 * 播放器视图的对外接口
 */
public class IVideoPlayerFragment extends Fragment {

    /**
     * 调用方提供需要播放的视频文件，可以设置普遍的视频流格式进去，或者AI格式进去
     *
     * @param mediaDTO
     */
    public void setMediaDTO(MediaDTO mediaDTO) {
    }

    /**
     * 队方提供播放方式
     *
     * @param playMode
     */
    public void setVideoPlayMode(VideoPlayMode playMode) {
    }

    /**
     * 父级View进行绑定，用于触屏判断是否显示
     *
     * @param componentType
     */
    public void setComponentType(VideoPlayComponentType componentType) {
    }

    /**
     * 开始或者再次播放,外部调用的生命周期
     */
    public void startVideoPlay() {
    }

    /**
     * 暂停播放，外部调用的生命周期
     */
    public void pauseVideoPlay() {
    }

    /**
     * 重新开始，外部调用的生命周期
     */
    public void resumeVideoPlay() {

    }

    /**
     * Takes the IVideoPlayComplete callback for the end of playback. This body stores nothing, so
     * only an override can keep the callback and call its onComplete.
     */
    public void setVideoPlayCompleteListener(IVideoPlayComplete listener) {

    }

    /**
     * 设置监听全屏非全屏状态
     *
     * @param listener
     */
    public void setOrientationChangeListener(OrientationChangeListener listener) {

    }
}
