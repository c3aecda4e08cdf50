/*
 * A FrameLayout that shows a progress bar and a status label, and previews an attachment by type.
 * Images open in the image viewer. Files and videos are first downloaded through DownloadService.
 * One shared download listener moves the progress bar using the total size it has been given. When
 * a download ends, the listener hides the indicators, shows a toast and passes the result to the
 * optional callback.
 */
package com.jh.intelligentcommunicate.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.interfaces.IDownloadFileCallback;

import java.util.ArrayList;
import java.util.List;

public class AttachPreviewUtils extends FrameLayout {

    private ProgressBar download_progress;
    private TextView download_state;
    private IDownloadFileCallback mCallback;
    /**
     * 预览类型，0:暂无,1:文件,2:视频
     */
    private int previewType;
    /**
     * Total size reported for the current download. It stays 0 until setDownAllSize runs, and each
     * later download overwrites it.
     */
    private float loadAllSize;
    private Context context;

    /**
     * The same listener is passed to every download this view starts, so all of them report into
     * this one progress bar and label.
     */
    DownloadListener filePreviewDownLoadListener = new DownloadListener() {

        @Override
        public void setDownloadedSize(float size) {

            // Progress is skipped until a positive total is known, which avoids dividing by zero;
            // for example, 512 of 2048 gives 512*100/2048 = 25 percent.
            if (loadAllSize > 0) {
                download_progress.setProgress((int) (size * 100 / loadAllSize));
            }
        }

        @Override
        public void setDownAllSize(float allSize) {

            loadAllSize = allSize;
        }

        @Override
        public void success(String url, String path) {

            BaseToastV.getInstance(context).showToastShort("下载成功");
            // Resetting to 0 before hiding means the next download starts its bar from empty.
            download_progress.setProgress(0);
            download_progress.setVisibility(View.INVISIBLE);
            download_state.setVisibility(View.INVISIBLE);
            // The callback is optional; if setDownloadCallback was never called, a finished
            // download only shows the toast.
            if (null != mCallback) {
                mCallback.downloadComplete(path);
            }

        }

        @Override
        public void failed(String url, Exception e) {
            String msg = "下载失败";

            BaseToastV.getInstance(context).showToastShort(msg);
            download_progress.setVisibility(View.INVISIBLE);
            download_state.setVisibility(View.INVISIBLE);
            if (null != mCallback) {
                mCallback.downloadFail();
            }

        }

    };

    public AttachPreviewUtils(Context context) {
        super(context);
        initView(context);
    }

    public AttachPreviewUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AttachPreviewUtils(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {

        this.context = context;
        // The layout is inflated without a parent and then added as the only child of this frame.
        View view = View.inflate(context, R.layout.file_preview_layout, null);
        download_progress = (ProgressBar) view.findViewById(R.id.download_progress);
        download_state = (TextView) view.findViewById(R.id.download_state);
        addView(view);
    }

    /**
     * The listener reads this field when a download ends, so it can be set before or while a
     * download runs.
     */
    public void setDownloadCallback(IDownloadFileCallback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * 文件预览
     *
     * @param filePath 本地保存路径
     * @param path 网络地址
     * @param filetype 文件类型 1文件预览，2图片预览，3视频预览
     */
    public void preview(String filePath, String path, String filetype) {
        // filetype is compared as a string, so null or any value other than "1", "2" or "3" does
        // nothing. path is the remote address and filePath is the local target.
        if ("1".equals(filetype)) {
            previewFile(path, filePath);
        } else if ("2".equals(filetype)) {
            // The single address is wrapped in a list and opened at index 0.
            List<String> urls = new ArrayList<String>();
            urls.add(path);
            previewImage(context, urls, 0);
        } else if ("3".equals(filetype)){
            previewVideo(path, filePath);
        }
    }

    public void previewImage(Context mContext, List<String> urls, final int position) {
        ImageShowActivity.startViewPic(mContext, urls, position);
    }

    public void previewVideo(String path, String filePath) {

        // previewType is set to 2 here and to 1 in previewFile; apart from that, both methods
        // start the same download.
        previewType = 2;
        download_progress.setVisibility(View.VISIBLE);
        download_state.setVisibility(View.VISIBLE);
        download_state.setText("下载中...");
        // Downloads from path to filePath, with results arriving through
        // filePreviewDownLoadListener.
        DownloadService.getInstance()
                .executeDownloadTask(path, filePath, filePreviewDownLoadListener);
    }

    public void previewFile(String path, String filePath) {
        previewType = 1;
        download_progress.setVisibility(View.VISIBLE);
        download_state.setVisibility(View.VISIBLE);
        download_state.setText("下载中...");
        DownloadService.getInstance()
                .executeDownloadTask(path, filePath, filePreviewDownLoadListener);

    }

}
