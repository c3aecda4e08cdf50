package com.pelmedor.audioplayinterface.interfaces;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * 获取音频信息模块
 *
 *
 */

public interface IStartAudioPlay {
    /**
     * Key under which this interface is registered and looked up; callers must use this exact
     * string.
     */
    public static final String InterfaceName="IStartAudioPlay";
    /**
     * 启动音频播放界面(Activity模式)，播放周边的音频信息
     * @param context              当前界面的context
     * @param id    区分是从推荐还是启动
     */
    void startAudioPlayActivity(Context context, String id);


    /**
     *周边中获取音频信息的fragment的fragment
     * @param context
     * @return
     */

    Fragment getAudioPlayFragment(FragmentActivity context);
}
