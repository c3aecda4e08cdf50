/*
 * Downloads a video from a URL into a timestamped .mp4 file on external storage, then opens the
 * saved file in the video player once the download succeeds. downVideo stores the caller's Context
 * in a field and shows a progress dialog. It then hands the URL, the path from videoPath and the
 * shared listener to the download service. The listener's success callback reads that stored
 * Context, so downVideo must run before any callback can use it.
 */
package com.jh.precisecontrolcom.electronexamine.utils;

import android.content.Context;
import android.os.Environment;

import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.ixririo.videorecord.activity.VideoPlayActivity;

import java.io.File;

public class DownLoadUtil {
    /**
     * Set by downVideo and read later by the listener's success callback to start the player.
     */
    private Context context;
    /**
     * 文件下载到本地后的回调
     */
    DownloadListener filePreviewDownLoadListener = new DownloadListener() {
        @Override
        public void setDownloadedSize(float size_int) {
        }

        @Override
        public void setDownAllSize(float size_int) {
        }

        @Override
        public void success(String resourceUrl, String saveLocation) {
            //视频播放入口
            VideoPlayActivity.startPlayerActivityByMyAdd(context, saveLocation, false);
        }

        @Override
        public void failed(String resourceUrl, Exception e) {
        }
    };

    /**
     * 下载
     *
     * @param url
     */
    public void downVideo(String url, Context context) {
        this.context = context;
        InspectSelfDialogUtils.showDialogProgress(context, "正在加载...");
        DownloadService.getInstance().executeDownloadTask(url, videoPath(), filePreviewDownLoadListener);
    }


    /**
     * 获取视频保存路径
     *
     * @return
     */
    public String videoPath() {
        // When external storage is not mounted, no folder or file name is built and the initial
        // value is returned unchanged as the save location.
        String dir = "";
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            dir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/jhAttach/";
            File filedir = new File(dir);
            if (!filedir.exists()) {
                // mkdir creates only the last folder level, and its result is not checked.
                filedir.mkdir();
            }
            // Each call builds a new name from the current millisecond clock, so two downloads in
            // different milliseconds get different files.
            dir += ("JH_" + System.currentTimeMillis() + ".mp4");
        }
        return dir;
    }
}
