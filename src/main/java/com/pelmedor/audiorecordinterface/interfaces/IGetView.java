package com.pelmedor.audiorecordinterface.interfaces;

import android.content.Context;

/**
 * 获取录音和试听控件
 */
public interface IGetView {
    String InterfaceName = "IGetView";

    IRecordAudioView getRecordAudioView(Context context);

    IPlayAudioView getPlayAudioView(Context context);
}
