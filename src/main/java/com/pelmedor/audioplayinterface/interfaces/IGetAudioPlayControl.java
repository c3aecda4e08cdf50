package com.pelmedor.audioplayinterface.interfaces;

import android.content.Context;

/**
 * 获取音频播放控制
 */
public interface IGetAudioPlayControl {
    IAudioPlayControl getControl(Context context);
}
