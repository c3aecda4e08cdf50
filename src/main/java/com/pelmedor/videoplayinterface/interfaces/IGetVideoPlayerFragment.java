/*
 * Factory contract that returns, for a given FragmentActivity, either a player fragment or a video
 * category fragment.
 */
package com.pelmedor.videoplayinterface.interfaces;

import android.support.v4.app.FragmentActivity;

/**
 * 视频对外接口
 */
public interface IGetVideoPlayerFragment {
    /**
     * Constant name for this interface; it is implicitly public, static and final.
     */
    String InterfaceName = "IGetVideoPlayerFragment";

    /**
     * 取得视频播放器
     * @return
     */
    IJHVPlayerFragment getVideoPlayerFragment(FragmentActivity activity);

    /**
     * 取得视频分类
     * @param activity
     * @return
     */
    IVideoPlayerFragment getCategoryFragment(FragmentActivity activity);
}
