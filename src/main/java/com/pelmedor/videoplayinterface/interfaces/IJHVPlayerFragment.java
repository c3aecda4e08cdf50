package com.pelmedor.videoplayinterface.interfaces;

import android.support.v4.app.Fragment;

import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.callback.OrientationChangeListener;

/**
 * 获取视频意图，返回视频播放的视图
 */
public abstract class IJHVPlayerFragment extends Fragment {

    /**
     * 返回是否视频正在播放
     *
     * @return true代表正在播放，false代表没有在播放
     */
    public abstract boolean isVideoPlaying();


    /**
     * 返回是否全屏状态
     *
     * @return true代表全屏，false表示非全屏
     */
    public abstract boolean isFullScreen();

    /**
     * 恢复上次停止时的android生命周期方法
     * 对应Activity的OnResume
     */
    public abstract void onVideoReStart();


    /**
     * 对外使用的生命周期方法：退出界面
     * 对应Activity的OnPause
     */
    public abstract void onVideoPause();

    /**
     * 设置屏幕旋转（全屏/非全屏切换）监听
     *
     * @param listener
     */
    public abstract void setOrientationChangeListener(OrientationChangeListener listener);

    /**
     * 设置播放控制层显示/隐藏监听
     *
     * @param listener
     */
    public abstract void setCViewInteractionListener(IControllerShowListener listener);


    /**
     * 设置视频播放的url，单一模块单一视频
     *
     * @param videoUrl
     */
    public abstract void setVideoUrl(String videoUrl);

    /**
     * 由各个模块配置标准化的视频播放实体类，来完成视频的播放
     *
     * @param mediaDTO
     */
    public abstract void setVideoMedia(MediaDTO mediaDTO);

    /**
     * 退出全屏状态
     */
    public abstract void quitFullScreen();
}
