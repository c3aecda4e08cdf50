/*
 * Lets the user pick files through a file-manager component, uploads them through an upload-dialog
 * component, and reports the result to an IUploadFileCallback. Files with an allowed extension get
 * a fresh timestamp-based name. For each video, a background thread saves its first frame under a
 * VideoThumbnail folder, and the handler then adds those images after the user's files before the
 * dialog opens. When the upload finishes, setResult turns the first formerSize results into
 * SelectFileDTOs and gives each video the URL of its matching uploaded cover. upload or
 * uploadVideo must run first, because they set the dialog manager and the upload URL that
 * uploadFiles and the handler read.
 */
package com.jh.intelligentcommunicate.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.dto.UploadFileType;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;
import com.jh.intelligentcommunicate.entity.SelectFileDTO;
import com.jh.intelligentcommunicate.entity.VideoFirstFrame;
import com.jh.intelligentcommunicate.interfaces.IUploadFileCallback;
import com.pelmedor.filemanagernewinterface.dto.FileInfos;
import com.pelmedor.filemanagernewinterface.interfaces.ISendFiles;
import com.pelmedor.filemanagernewinterface.interfaces.ISendFilesManager;
import com.pelmedor.filemanagernewinterface.interfaces.IStartActivityForFileM;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UploadEnclosureController {

    /**
     * Must be an Activity, because upload and dissmissDialogByCallback cast it to one.
     */
    private Context context;
    private String imageDir;
    //视频缩略图
    private List<String> videoCovers;
    //已设置封面的视频数
    private int videoInsertFirstFrame = 0;
    //视频缩略图大小
    private List<Long> fileSize;
    /**
     * Rebuilt on each uploadFiles call. It holds the user's files first, and the handler then adds
     * the video cover images after them.
     */
    private List<UploadFileInfo> uploadFileInfo;
    /**
     * May be null. Every report goes through postSuccess or setError, and both check it first.
     */
    private IUploadFileCallback mCallback;
    /**
     * Number of user files in uploadFileInfo before any covers are added. setResult uses it as the
     * border between original results and cover results.
     */
    private int formerSize;
    /**
     * Resolved in upload or uploadVideo. When it is null, a toast is shown instead of the dialog.
     */
    private IUpLoadDialogManager iUpLoadDialogManager;
    //上传url
    private String upLoadRealUrl;

    //上传返回监听
    private IUploadResultListener uploadListener = new IUploadResultListener() {
        // Every listener outcome dismisses the dialog after reporting, so the callback sees the
        // result before the dialog closes.
        @Override
        public void onSuccess(List<UploadFileInfo> list) {
            setResult(list);
           dissmissDialogByCallback();

        }

        @Override
        public void onFail(String s) {
            // Only a generic message reaches the callback. The component's own failure text is
            // only logged.
            Log.e("liuyh","uploadFile:"+s);
            setError("上传失败");
            dissmissDialogByCallback();
        }

        @Override
        public void onCancle() {
            setError("取消上传");
            dissmissDialogByCallback();
        }
    };

    public UploadEnclosureController(Context context, IUploadFileCallback callback){
        this.context=context;
        mCallback=callback;
    }

    /**
     * q_maxnum and q_selectsize go to the picker unchanged. Nothing is uploaded here: the upload
     * starts when the picker returns its selection to the registered listener.
     */
    public void upload(String q_maxnum,String q_selectsize,String httpUrl){

        //组件实例化
        iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl.getInstance()
                .getImpl("upload", "IUpLoadDialogManager", null);
        //获取组件实例
        IStartActivityForFileM startFiles = (IStartActivityForFileM) ImplerControl.getInstance()
                .getImpl("FileManagerNew", "IStartActivityForFileM", null);
        ISendFilesManager confirmFiles = (ISendFilesManager) ImplerControl.getInstance().getImpl("FileManagerNew", "ISendFilesManager", null);
        //监听回调返回参数
        if (confirmFiles != null) {
            // Registered before the picker starts, so that the confirmed selection goes straight
            // into uploadFiles.
            confirmFiles.addListener(new ISendFiles() {
                //实现接口
                @Override
                public void send(List<FileInfos> infos) {
                    uploadFiles(infos);
                }
            });
        } else {
            // The error is reported and the picker is not opened.
            setError("组件不存在");
            return;
        }
        //启动文件管理器
        if (startFiles != null) {
            // The URL is stored only when the picker exists, because without the picker no upload
            // can follow.
            upLoadRealUrl=httpUrl;
            startFiles.startActivityForFileM((Activity) context, q_maxnum, q_selectsize);
        } else {
            setError("组件不存在");
        }

    }

    /**
     * Skips the picker. It builds a one-entry list from a fixed local path, measures it with
     * getFileSize, and runs the same upload path.
     */
    public void uploadVideo(String url){
        iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl.getInstance()
                .getImpl("upload", "IUpLoadDialogManager", null);
        upLoadRealUrl=url;
        List<FileInfos> list=new ArrayList<>();

        FileInfos fileInfos=new FileInfos();
        fileInfos.fileName="IMG_20180528_114127.jpg";
        fileInfos.filePath="/storage/emulated/0/DCIM/Camera/IMG_20180528_114127.jpg";
        fileInfos.fileSize=getFileSize(fileInfos.filePath);
        list.add(fileInfos);
        uploadFiles(list);
    }
    /**
     * 上传文件
     */
    protected void uploadFiles(List<FileInfos> infos) {

        videoCovers = new ArrayList<String>();//视频缩略图
        List<VideoFirstFrame> hasVideos = new ArrayList<>();
        uploadFileInfo = new ArrayList<UploadFileInfo>();
        // Starts at 1 and rises per accepted file, so files named in the same millisecond still
        // get distinct names. For example, with a timestamp of 5000, "a.mp4" then "b.jpg" become
        // "50001.mp4" and "50002.jpg".
        int count=1;
        for (FileInfos uploadDto : infos) {

            // endsWith is case-sensitive, so "photo.JPG" fails this test. Any single rejected file
            // shows a toast and drops the whole batch without calling the callback.
            if (uploadDto.fileName.endsWith(".mp4") || uploadDto.fileName.endsWith(".3gp") || uploadDto.fileName.endsWith(".flv") ||
                    uploadDto.fileName.endsWith(".rmvb") || uploadDto.fileName.endsWith(".avi") || uploadDto.fileName.endsWith(".jpg") ||
                    uploadDto.fileName.endsWith(".png") || uploadDto.fileName.endsWith(".jpeg") || uploadDto.fileName.endsWith(".ppt") ||
                    uploadDto.fileName.endsWith(".pptx") || uploadDto.fileName.endsWith(".doc") || uploadDto.fileName.endsWith(".docx") ||
                    uploadDto.fileName.endsWith(".xls") || uploadDto.fileName.endsWith(".xlsx") || uploadDto.fileName.endsWith(".txt") || uploadDto.fileName.endsWith(".pdf")) {
                UploadFileInfo uploadInfo = new UploadFileInfo();
                uploadInfo.setFileLocalPath(uploadDto.filePath);
                String fileName=uploadDto.fileName;
                // Takes the last dot and everything after it, so the dot is kept in the new name.
                String flowXX=fileName.substring(fileName.lastIndexOf("."));
                String myName=""+System.currentTimeMillis()+(count++)+flowXX;
                uploadInfo.setFileName(myName);
                uploadInfo.setFileSize(uploadDto.fileSize);
                // The original path is kept here because setResult later takes the display name
                // and extension from it.
                uploadInfo.setFileRealPath(uploadDto.filePath);
                uploadInfo.setUploadFileType(UploadFileType.file);
                    uploadFileInfo.add(uploadInfo);

                // Videos stay in the upload list and also get a thumbnail task, so each one leads
                // to two uploads.
                if (uploadDto.fileName.endsWith(".mp4") || uploadDto.fileName.endsWith(".3gp") || uploadDto.fileName.endsWith(".flv") ||
                        uploadDto.fileName.endsWith(".rmvb") || uploadDto.fileName.endsWith(".avi")) {
                    VideoFirstFrame videoFirstFrame = new VideoFirstFrame();
                    //获得存储卡的路径
                    String sdpath ="";
                    // The folder is created with mkdir, and only when external storage is mounted.
                    // mkdir makes just that one level.
                    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                        sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        sdpath=sdpath+"/VideoThumbnail";
                        File file=new File(sdpath);
                        // 判断目录是否存在，不存在则生成
                        if(!file.exists()){
                            //生成目录
                            file.mkdir();
                        }
                    }
                    // Builds the thumbnail name from the video's own base name. For
                    // "/x/y/clip.mp4", substring gives "/clip", so the target becomes
                    // ".../VideoThumbnail/clip.jpg".
                    int startSize=uploadDto.filePath.lastIndexOf("/");
                    int endSize=uploadDto.filePath.lastIndexOf(".");
                    sdpath+=uploadDto.filePath.substring(startSize, endSize)+ ".jpg";
                    imageDir=sdpath;
                    Log.e("liuyh","hasVideo:"+sdpath);

                    videoFirstFrame.setVideoLocalUrl(uploadDto.filePath);
                    videoFirstFrame.setFirstFrameUrl(sdpath);
                    hasVideos.add(videoFirstFrame);

                }
            }else{

                BaseToastV.getInstance(context).showToastShort("只支持视频、图片、文档格式");
                // Stops the whole method, so files accepted earlier in the loop are not uploaded
                // either.
                return;
            }

        }

        // Recorded before the thumbnail thread adds covers, so it counts only the user's files.
        formerSize = uploadFileInfo.size();

        //如果有视频,先存到SD卡，再加载
        if (hasVideos.size()>0){
            Log.e("liuyh","加载视频首帧图片上传");
            writeVideoThumbnail(hasVideos);
        }else {
            // initUploadDialog comes first so the later setters have a dialog to set up. Files are
            // added just before showUploadDialog.
            if (iUpLoadDialogManager != null) {
                iUpLoadDialogManager.initUploadDialog(context);
                iUpLoadDialogManager.setUploadType(UploadConstants.UploadType.Old);
                iUpLoadDialogManager.setUploadResultListener(uploadListener);
                iUpLoadDialogManager.setUploadUrl(upLoadRealUrl);
                iUpLoadDialogManager.setCanceledOnTouchOutside(false);
                iUpLoadDialogManager.addUploadFiles(uploadFileInfo);
                iUpLoadDialogManager.showUploadDialog();
            } else {
                BaseToastV.getInstance(context).showToastShort("不支持此功能");
            }
        }
    }

    /**
     * 销毁对话框
     */
    private void dissmissDialogByCallback() {
        // Skips dismissing once the Activity is finishing, since its window may already be gone.
        if (iUpLoadDialogManager != null && !((Activity) context).isFinishing()) {
            iUpLoadDialogManager.dismissUploadDialog(context);
        }

    }

    /**
     * 上传结果回调
     */
    private void setResult(List<UploadFileInfo> list) {
        // Assumes the results come back in upload order: user files first, then covers. A null or
        // empty list is reported as a failure.
        if (list != null && list.size() > 0) {
            List<SelectFileDTO> selectedFileList=new ArrayList<>();
            int count=0;
            Iterator<UploadFileInfo> iterator=list.iterator();
            // Stops after formerSize accepted entries, so the cover results after them are not
            // turned into DTOs.
            while(iterator.hasNext()&&count<formerSize){
                UploadFileInfo fileinfo = iterator.next();
                SelectFileDTO dto=new SelectFileDTO();
                String filepath=fileinfo.getFileRealPath();

                dto.setLocalUrl(filepath);
                dto.setFileName(filepath.substring(filepath.lastIndexOf("/")+1));
                dto.setFileExtension(filepath.substring(filepath.lastIndexOf(".")+1));
                dto.setFileSize(fileinfo.getFileSize());
                dto.setWebUrl(fileinfo.getFileNetUrl());
                dto.setFileRealName(fileinfo.getFileName());
                dto.setAttachmentId(fileinfo.getAttachmentId());
                // The type comes from the generated upload name, not the local path. Codes: "2"
                // for image, "3" for video, "1" for document.
                String type=fileinfo.getFileName();
                if(type.endsWith(".jpg") || type.endsWith(".png") || type.endsWith(".jpeg")) {
                    dto.setFileType("2");
                }else if(type.endsWith(".mp4") || type.endsWith(".3gp") || type.endsWith(".flv") ||
                        type.endsWith(".rmvb") || type.endsWith(".avi")){
                    dto.setFileType("3");
                }else if(type.endsWith(".ppt") || type.endsWith(".pptx") || type.endsWith(".doc") ||
                        type.endsWith(".docx") || type.endsWith(".xls") || type.endsWith(".xlsx") ||
                        type.endsWith(".txt") || type.endsWith(".pdf")){
                    dto.setFileType("1");
                }else{
                    // An unknown extension skips the entry without raising count, so a later entry
                    // can still fill that slot.
                    continue;

                }
                selectedFileList.add(dto);
                count=count+1;
            }
            // Counts how many covers have been assigned in this batch. It also serves as the
            // offset into the cover results.
            videoInsertFirstFrame = 0;
            if (selectedFileList.size()>0){
                for(int i=0;i<selectedFileList.size();i++){
                    if(videoCovers != null && videoCovers.size() > 0){
                        // videoInsertFirstFrame is reset for each result, so it counts within this
                        // batch only. Once it equals the number of covers, no more cover URLs are
                        // assigned.
                        if (videoInsertFirstFrame == videoCovers.size()) {
                            break;
                        }
                        if(selectedFileList.get(i).getFileType().equals("3")){
                            // Covers are matched to videos in order. For example, with formerSize
                            // 3, files [a.mp4, b.jpg, c.mp4] and results [a, b, c, coverA,
                            // coverC], a gets list.get(3) and c gets list.get(4).
                            selectedFileList.get(i).setFileCover(list.get(formerSize+videoInsertFirstFrame).getFileNetUrl());
                            videoInsertFirstFrame++;
                        }
                    }
                }
            }
            // Called even when no entry kept a known type, so the callback can receive an empty
            // list.
            postSuccess(selectedFileList);
        } else {
            setError("上传失败");
        }
    }
    /**
     * 上传成功回调
     */
    private void postSuccess(List<SelectFileDTO> selectedFileList) {
        if (mCallback != null) {
            mCallback.uploadSuccess(selectedFileList);
        }
    }
    private void setError(String errMsg) {
        if (mCallback != null) {
            mCallback.uploadError(errMsg);
        }
    }
    /**
     * 直接获取文件url文件大小
     * @return 返回文件大小
     */
    private long getFileSize(String localUrl){
        // Uses FileInputStream.available() as the size. Returns 0 when the file is missing or an
        // IO exception occurs.
        long size = 0;

        File f = new File(localUrl);
        try {

            if(f.exists()){
                FileInputStream fis = null;
                fis = new FileInputStream(f);
               size = fis.available();
               fis.close();

            }else{
                Log.e("获取文件大小","文件不存在!");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
        return size;
    }

    //子线程保存视频首帧图片
    private void writeVideoThumbnail(List<VideoFirstFrame> hasVideos){
        // Each video adds to fileSize and videoCovers in the same order. The handler pairs them by
        // index i, but a size is added only when the written file exists.
        fileSize = new ArrayList<Long>();
        if (hasVideos != null && hasVideos.size() > 0) {
            // Runs on a worker thread so that frame extraction and disk writes stay off the
            // caller's thread. Results go back through handler messages.
            Thread thread = new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        for(int i=0;i<hasVideos.size();i++){
                            // A new retriever per video, released both on the null-frame path and
                            // after saving.
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            mmr.setDataSource(hasVideos.get(i).getVideoLocalUrl());
                            Bitmap bitmap = mmr.getFrameAtTime();
                            // A video with no frame ends the whole thread with the failure
                            // message. Covers already written stay on disk, and no upload starts.
                            if (bitmap == null) {
                                mmr.release();
                                handler.sendEmptyMessage(2000);
                                return;
                            }

                            //保存首帧图片
                            FileOutputStream fos = new FileOutputStream(new File(hasVideos.get(i).getFirstFrameUrl()));
                            // For PNG, which is lossless, Android ignores the quality value, so 70
                            // has no effect.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 70, fos);
                            fos.flush();
                            fos.close();

                            bitmap.recycle();
                            mmr.release();

                            long size=0;
                            File f = new File(hasVideos.get(i).getFirstFrameUrl());
                            if(f.exists()){
                                FileInputStream fis = null;
                                fis = new FileInputStream(f);
                                size = fis.available();
                                fis.close();
                                fileSize.add(size);

                            }

                            Log.e("liuyh","videofirstFrame: size("+size+",,");
                            // Added only after the image is written, so videoCovers lists only
                            // frames that were saved.
                            videoCovers.add(hasVideos.get(i).getFirstFrameUrl());
                        }
                        // The 1000 message is sent only after every video has been processed. Any
                        // exception stops the loop and sends 2000 instead, which the handler
                        // reports as an error.
                        handler.sendEmptyMessage(1000);

                    }catch (FileNotFoundException e){
                        e.printStackTrace();
                        handler.sendEmptyMessage(2000);
                        Log.e("liuyh","filenotfound");
                    }catch (IOException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(2000);
                        Log.e("liuyh","ioexception");
                    }catch (RuntimeException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(2000);
                    }
                }
            };
            thread.start();
        }

    }
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this controller.
     * Messages from the worker thread therefore run there.
     */
    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            // 1000 means every frame was saved. The covers are added after the user's files, at
            // positions formerSize and beyond, which is where setResult looks for them.
            if(msg.what == 1000){
                if(videoCovers.size() > 0){
                    for(int i= 0; i < videoCovers.size(); i++){
                        String url = videoCovers.get(i);
                        UploadFileInfo uploadInfo = new UploadFileInfo();
                        uploadInfo.setFileLocalPath(url);
                        // A cover keeps its thumbnail file name instead of a timestamped one.
                        // setResult never classifies covers, so this name does not affect the
                        // type.
                        uploadInfo.setFileName(url.substring(url.lastIndexOf("/")+1));
                        uploadInfo.setFileSize(fileSize.get(i));
                        uploadInfo.setFileRealPath(url);
                        uploadInfo.setUploadFileType(UploadFileType.file);
                        uploadFileInfo.add(uploadInfo);
                        Log.e("liuyh","handler upload ,filepath"+uploadInfo.getFileLocalPath());
                    }
                }
                if (iUpLoadDialogManager != null) {
                    iUpLoadDialogManager.initUploadDialog(context);
                    iUpLoadDialogManager.setUploadType(UploadConstants.UploadType.Old);
                    iUpLoadDialogManager.setUploadResultListener(uploadListener);
                    iUpLoadDialogManager.setUploadUrl(upLoadRealUrl);
                    iUpLoadDialogManager.setCanceledOnTouchOutside(false);
                    iUpLoadDialogManager.addUploadFiles(uploadFileInfo);
                    iUpLoadDialogManager.showUploadDialog();
                } else {
                    BaseToastV.getInstance(context).showToastShort("不支持此功能");
                }

            }else if(msg.what == 2000){
                setError("上传失败");
            }
        }
    };
    /**
     * Static helper that returns a frame from videoPath, or null when the path is rejected. When
     * isWriteLocal is true, it also saves the frame as PNG to localUrl, and it returns null if
     * that file cannot be opened. The retriever is always released in finally.
     */
    public static Bitmap getLocalVideoThumbnail(String videoPath, boolean isWriteLocal, String localUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
            //是否保存为本地图片
            if (isWriteLocal) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(new File(localUrl));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                }
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;

    }

}
