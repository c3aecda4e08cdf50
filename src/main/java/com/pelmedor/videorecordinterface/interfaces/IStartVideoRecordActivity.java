package com.pelmedor.videorecordinterface.interfaces;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.DialogFragment;

/**
 * 打开视频录制、本地视频、视频播放页面
 */
public interface IStartVideoRecordActivity {
    void startLocalVideosActivity(Activity activity);

    void startLocalVideosActivityForResult(Activity activity, int requestCode);

    /**
     * 结果返回给 dialog
     */
    void startLocalVideosActivityForResult(DialogFragment dialog, Activity activity, int requestCode);

    void startLocalVideosActivity(Activity activity, String firstPartId, String masterPartId, String partName,
            int orderstatus, int identity, String paramUrl);

    void startVideoRecordActivity(Context context);

    void startVideoRecordActivity(Context context, String firstPartId, String masterPartId, String partName,
            int orderstatus, int identity, String paramUrl);

    void startVideoRecordActivityForResult(Activity activity, int requestCode);

    /**
     * @param minute 最短录制时长
     * @param maxtime 最长录制时长
     */
    void startVideoRecordActivityForResult(Activity activity, int requestCode, int minute, int maxtime);

    void startVideoRecordActivityForResult(DialogFragment dialog, Activity activity, int requestCode, int minute,
            int maxtime);

    void startVideoPlayActivity(Activity activity, String videoPath);
}
