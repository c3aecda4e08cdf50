/*
 * Shows an inspection record's videos as thumbnails and plays one when it is tapped, saving it
 * locally first. The picUrl of each VideoLstBean feeds ElectronDetailImageListLayout, and a tap at
 * position n maps back to the nth bean, whose videoSrc goes to stratDownLoadVideo. If a finished
 * local copy exists, that method plays it. Otherwise it starts a DownloadService task, and the
 * task's listener renames the saved file with a "_b" suffix. The "_b" file therefore marks a
 * complete download, and the next tap plays it.
 */
package com.jh.precisecontrolcom.electronexamine.ui;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.util.Md5Util;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.electronexamine.data.ElectronDetailDataInfo;
import com.jh.precisecontrolcom.electronexamine.ui.adapter.ElectronImageAdapter;
import com.ixririo.videorecord.activity.VideoPlayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ElectronDetailVideoLayout extends LinearLayout {
    private ElectronDetailDataInfo mElectronDetailDataMassage;
    private ElectronDetailImageListLayout imageList;
    /**
     * Kept after binding so that tap positions index the same list the thumbnails were built from.
     */
    List<ElectronDetailDataInfo.VideoLstBean> videoLstBeans;
    public ElectronDetailVideoLayout(Context context) {
        this(context,null);
    }

    public ElectronDetailVideoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init(){
        inflate(getContext(), R.layout.electron_detail_video_layout, this);
        imageList = (ElectronDetailImageListLayout)findViewById(R.id.imageList);
        if(mElectronDetailDataMassage!=null){
            setElectronDetailDataMassage(mElectronDetailDataMassage);
        }
    }

    public void setElectronDetailDataMassage(ElectronDetailDataInfo dataMassage){
        if(dataMassage!=null) {
            this.mElectronDetailDataMassage = dataMassage;
            if(imageList!=null){
                videoLstBeans = mElectronDetailDataMassage.getVideoLst();
                if(videoLstBeans!=null){
                    // Thumbnails are in the same order as the beans, which the tap handler below
                    // relies on when it indexes by position.
                    imageList.setElectronDetailDataMassage(videoToStringList());
                    imageList.setOnItemList(new ElectronImageAdapter.OnItemList() {
                        @Override
                        public void onItemListImage(int position) {
                            ElectronDetailDataInfo.VideoLstBean videoLstBean = videoLstBeans.get(position);
                            if(videoLstBean!=null){
                                stratDownLoadVideo(videoLstBean.getVideoSrc());
                            }
                        }
                    });
                }
            }
        }
    }

    private List<String> videoToStringList(){
        List<String> stringList = new ArrayList<>();
        for (ElectronDetailDataInfo.VideoLstBean bean :videoLstBeans ) {
            stringList.add(bean.getPicUrl());
        }
        return stringList;
    }
    public void startVideoFromPublish(String path) {
        VideoPlayActivity.startPlayerActivityByMyAdd(getContext(), path, false);
    }
    /**
     * One listener is shared by every download started here. On success the file is only renamed,
     * and playback waits for the next tap. Progress callbacks do nothing.
     */
    DownloadListener filePreviewDownLoadListener = new DownloadListener() {

        @Override
        public void success(String srcUrl, String saveLocation) {
            // Until this rename the file has no "_b" suffix, so a download still in progress is
            // never taken for a finished one.
            renameFile(saveLocation, saveLocation + "_b");
        }

        @Override
        public void failed(String srcUrl, Exception e) {
            // Shown on any download failure. No file is renamed, so the next tap tries the
            // download again.
            String msg = "下载失败";
            BaseToastV.getInstance(getContext()).showToastShort(msg);
        }

        @Override
        public void setDownloadedSize(float downloadedSize) {

        }

        @Override
        public void setDownAllSize(float downLoadAllSize) {

        }
    };
    /**
     * Example: for a URL whose MD5 name is N, with external storage mounted, the finished copy is
     * <storage>/jhAttach/N_b, and its presence starts playback at once. If DownloadService already
     * has a task for this URL and path, only the toast is shown and no second task starts.
     */
    private void stratDownLoadVideo(String videoUrl) {
        String loacalUrl = getLoacalPath(videoUrl);
        File file = new File(loacalUrl + "_b");
        if (file.exists()) {
            startVideoFromPublish(loacalUrl + "_b");
        } else {

            String path = loacalUrl;
            if (DownloadService.getInstance().hasTask(videoUrl, path)) {
                BaseToastV.getInstance(getContext()).showToastShort("正在缓存视频");
                return;
            }else{
                // Both branches show the same caching toast. Only the branch with no existing task
                // goes on to start the download.
                BaseToastV.getInstance(getContext()).showToastShort("正在缓存视频");
            }
            DownloadService.getInstance().executeDownloadTask(
                    videoUrl, path, filePreviewDownLoadListener);

        }
    }
    /**
     * 使用File类的renameTo修改文件名
     */
    private void renameFile(String oldPath, String newPath) {
        // If either path is empty, nothing is renamed.
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)) {
            return;
        }
        File file = new File(oldPath);
        file.renameTo(new File(newPath));
    }

    /**
     * 获取本地路径
     */
    private String getLoacalPath(String videoUrl) {
        // The file name is the MD5 string of the URL, so the same URL always maps to the same
        // local file.
        String name = Md5Util.getMD5Str(videoUrl);
        String loacalUrl = "";
        // When external storage is not mounted, the prefix stays empty and only the bare MD5 name
        // is returned.
        if(Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)){
            loacalUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jhAttach" + "/";
            //判断文件路径是否存在
            File file = new File(loacalUrl);
            if(!file.exists()){
                // mkdir creates only the last directory level of the path.
                file.mkdir();
            }
        }
        return loacalUrl+name;
    }
}
