package com.pelmedor.audiorecordinterface.interfaces;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.DialogFragment;

/**
 * 打开录音、本地音频页面
 */
public interface IStartAudioRecordActivity {
    void startLocalAudiosActivity(Activity context);

    void startLocalAudiosActivityForResult(Activity context, int requestCode);

    /**
     * 结果返回给 dialog
     */
    void startLocalAudiosActivityForResult(DialogFragment dialog, Activity context, int requestCode);

    void startLocalAudiosActivity(Activity context, String firstPartId, String partId, String partName,
            int orderstatus, int identity, String paramUrl);

    void startAudioRecordActivity(Context context, String firstPartId, String partId, String partName,
            int orderstatus, int identity, String paramUrl);
}
