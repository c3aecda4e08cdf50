package com.pelmedor.audiorecordinterface.interfaces;

import android.content.Context;

/**
 * 获取录音控制
 */
public interface IGetAudioRecordController {
    IAudioRecordController getController(Context context);
}
