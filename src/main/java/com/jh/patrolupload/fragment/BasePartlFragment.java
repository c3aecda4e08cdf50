/*
 * Collects picture, audio and video attachments, compresses pictures on a worker thread and
 * uploads the items one at a time. A subclass fills list and uploadList and calls compressImages.
 * The thread writes compressed paths into the shared beans and then posts message 1. The handler
 * takes uploadList[curFileCount], copies its temporary and GUID names onto the matching bean in
 * list, starts its upload and calls next(), which advances the index and posts again. Each upload
 * result and progress step reaches the subclass through changeData and updateUi. Video uploads
 * send the file and a first-frame thumbnail together, and the bean counts as uploaded only after
 * both succeed.
 */
package com.jh.patrolupload.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Video.Thumbnails;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.image.ImageLoader;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.common.upload.UpLoadService;
import com.jh.common.upload.UploadListener;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.patrolupload.model.PatrolCompressImageBean;
import com.jh.patrolupload.model.PatrolCompressImageUtill2;
import com.jh.patrolupload.utils.Constants;
import com.jh.patrolupload.view.PatrolPicView.PublishAttachType;
import com.jh.patrolupload.view.PatrolPicView.UploadStatus;
import com.jh.permissioninterface.interfaces.CameraIntentCallback;
import com.jh.permissioninterface.interfaces.IPermissionControl;
import com.jh.util.GUID;
import com.pelmedor.commonlib.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Subclasses must implement updateUi, which receives every status and progress change of a bean.
 * They may override initGridAdapter and cancleDeal, which are empty here but are called from
 * deleteFile.
 */
public abstract class BasePartlFragment extends BaseCollectFragment {
    /**
     * MIN and COMPRESS are passed as the min and quality arguments to compressImage in
     * getFirstImageUrl. COMPRESS is also the JPEG quality of the video's first frame and part of
     * that thumbnail's file name.
     */
    public static final int MIN = 200;
    public static final int COMPRESS = 50;
    /**
     * compressImages pairs list and uploadList by index, while the handler pairs them by local
     * path. imageList feeds startImageShow(int) and loses picture beans in deleteFile. The three
     * _grid lists are not read in this class.
     */
    protected ArrayList<PatrolCompressImageBean> list, uploadList,
            list_grid, uploadList_grid, imageList,
            imageList_grid;
    /**
     * Set only by the two listeners in uploadFile and reset at its start. Whichever of the video
     * and thumbnail uploads succeeds second finds the other flag true and marks the bean uploaded.
     */
    private boolean flag_pic;
    private boolean flag_file;
    // audio
    protected PatrolCompressImageBean mvpAudioBean;
    // video
    protected PatrolCompressImageBean mvpVideoBean;
    private Dialog deleteDialog;
    protected int identity;
    protected String orgId;
    public PublishAttachType uploadType = PublishAttachType.TYPE_PIC;
    protected boolean isPaused = false;
    /**
     * Index into uploadList of the next item to upload. The handler reads it, next() increments
     * it, and deleteFile lowers it through setCurrentCount. The handler treats -1 as 0.
     */
    public int curFileCount = 0;
    protected int oldFileCount;
    /**
     * Reused by both startImageShow overloads; it is cleared on each call and then holds the paths
     * handed to the viewer.
     */
    public ArrayList<String> tempList = new ArrayList<String>();
    /**
     * width and height stay 0 until getSysNum stores the screen size in pixels.
     */
    public int width = 0;
    public int height = 0;
    /**
     * When not empty, a picture's file extension must occur somewhere in this string or the upload
     * is refused. Nothing in this class assigns it, so while it is null the check is skipped.
     */
    private String format;

    /**
     * When the permission manager component exists, the CAMERA permission is requested and
     * CameraIntentCallback receives the intent and request code. If getImpl returns null, nothing
     * is launched. Otherwise the activity starts from the outermost parent fragment, so that
     * fragment's onActivityResult gets the result.
     */
    public void startActivityForResultNew(final Intent intent,
                                          final int requestCode) {
        if (Components.hasComponent("permissionmanager")) {
            IPermissionControl permissionControl = (IPermissionControl) ImplerControl.getInstance().getImpl("permissionmanager", "IPermissionControl", null);
            if (permissionControl != null) {
                permissionControl.requestPermission(getActivity(), Manifest.permission.CAMERA, new CameraIntentCallback(this, intent, requestCode));
            }
        } else {
            Fragment fragment = getRootFragment();
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Walks getParentFragment up to the top of the chain. For this fragment nested in B, which is
     * nested in A, it returns A; with no parent it returns this.
     */
    private Fragment getRootFragment() {
        Fragment fragment = this;
        Fragment parentFragment = getParentFragment();
        if (null != parentFragment) {
            while (parentFragment.getParentFragment() != null) {
                parentFragment = parentFragment.getParentFragment();
            }
            fragment = parentFragment;
        }
        return fragment;
    }

    /**
     * Maps the EXIF orientation tag to a clockwise angle. Normal, mirrored or missing orientations
     * give 0, and so does an unreadable file, because the IOException is only logged.
     */
    public int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;

    }


    /**
     * Builds a new filtered bitmap and leaves the input bitmap unrecycled. With 90 or 270, width
     * and height swap, so a 400x300 input becomes 300x400.
     */
    public Bitmap rotaingImageView(Bitmap bitmap, int angle) {
        // 旋转图片 动作
        Matrix matrix = new Matrix();

        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }


    /**
     * createNewFile leaves an existing file in place, and the stream then overwrites its contents.
     * A stream open failure is rethrown to the caller. PNG is lossless, so the 100 quality has no
     * effect, and flush or close errors are only logged.
     */
    public void saveMyBitmap(String bitName, Bitmap mBitmap) throws IOException {
        File f = new File(bitName);
        f.createNewFile();
        FileOutputStream fOut = null;
        try {
            // If the stream cannot be opened, the error is passed on to the caller.
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * compressImages
     *
     * @param compress 压缩比率 0-100
     * @param min      压缩倍数
     */
    @SuppressLint("NewApi")
    protected void compressImages(final int compress, final int min) {
        // Runs on a worker thread. Entries already marked "1" are skipped, so calling this again
        // only compresses newly added items. Index i is used for temporaryList, list and
        // uploadList alike, so the three lists must hold the same items in the same order.
        // 临时实例list避免数据异常
        final ArrayList<PatrolCompressImageBean> temporaryList = new ArrayList<PatrolCompressImageBean>();
        // These are snapshots of list and uploadList, taken before the thread starts. If the lists
        // change during the loop, the changes are not visited in this pass.
        temporaryList.addAll(list);
        final ArrayList<PatrolCompressImageBean> temporaryUploadList = new ArrayList<PatrolCompressImageBean>(uploadList);
        Thread t = new Thread() {

            @Override
            public void run() {
                // temporaryList is a shallow copy, so the setters below change the same bean
                // objects that list holds. The compressed paths are therefore visible to the
                // handler once it runs.
                for (int i = 0; i < temporaryList.size(); i++) {
                    // If compression throws, isCompress stays unset, so a later compressImages
                    // call tries that entry again.
                    if (!"1".equals(temporaryList.get(i).getIsCompress())) {

                        try {
                            // The compressor reads the original path from the uploadList bean, and
                            // its temp path, GUID name, failure flag and size are copied into both
                            // beans at the same index.
                            PatrolCompressImageUtill2 mPCImageUtill = new PatrolCompressImageUtill2();
                            PatrolCompressImageBean compressImageBean = mPCImageUtill
                                    .compressImage(temporaryUploadList.get(i).getLocalPath(),
                                            compress, min);
                            temporaryList.get(i).setLocalPath_temp(
                                    compressImageBean.getLocalPath_temp());
                            temporaryList.get(i).setLocalPath_guid(
                                    compressImageBean.getLocalPath_guid());
                            temporaryList.get(i).setIsfailed(compressImageBean.isIsfailed());
                            temporaryList.get(i).setWidth(compressImageBean.getWidth());
                            temporaryList.get(i).setHeight(compressImageBean.getHeight());
                            temporaryList.get(i).setIsCompress("1");
                            temporaryUploadList
                                    .get(i)
                                    .setLocalPath_temp(
                                            compressImageBean.getLocalPath_temp());
                            temporaryUploadList
                                    .get(i)
                                    .setLocalPath_guid(
                                            compressImageBean.getLocalPath_guid());
                            temporaryUploadList.get(i).setIsfailed(compressImageBean.isIsfailed());
                            temporaryUploadList.get(i).setWidth(compressImageBean.getWidth());
                            temporaryUploadList.get(i).setHeight(compressImageBean.getHeight());
                            temporaryUploadList.get(i).setIsCompress("1");
                        } catch (Exception e) {
                            e.printStackTrace();
                            temporaryList.get(i).setIsfailed(true);
                            temporaryUploadList.get(i).setIsfailed(true);
                            // Falling back to the original file lets the handler, which waits for
                            // a non-null temp path, still proceed. deletCompressImg also sees temp
                            // equal to the original path and leaves the user's file alone.
                            temporaryUploadList.get(i).setLocalPath_temp(temporaryUploadList.get(i).getLocalPath());
                        }

                    }
                }
                // Posted even when no entry needed compressing, so the upload chain starts or
                // resumes at curFileCount.
                handler.sendEmptyMessage(1);
            }
        };
        t.start();
    }


    /**
     * position indexes imageList. Each bean shows its local path, or its server path when the
     * local one is empty, so uploaded-only images still appear. The image loader's temporary views
     * and pending loads are cleared before the viewer opens.
     */
    public void startImageShow(int position) {
        tempList.clear();
        for (PatrolCompressImageBean bean : imageList) {
            if (TextUtils.isEmpty((bean.getLocalPath()))) {
                tempList.add(bean.getUploadPath());
            } else {
                tempList.add(bean.getLocalPath());
            }
        }
        Intent intent = new Intent();
        intent.putExtra("image", TextUtils.isEmpty((imageList.get(position)
                .getLocalPath())) ? imageList.get(position).getUploadPath()
                : imageList.get(position).getLocalPath());
        intent.putStringArrayListExtra("paths", tempList);
        intent.setClass(getActivity(), ImageShowActivity.class);
        ImageLoader.getInstance(getActivity()).clearTmpImageView(getActivity());
        ImageLoader.getInstance(getActivity()).clearLoad();
        getActivity().startActivity(intent);
    }


    /**
     * Only beans in list whose type id equals imageTypeId go into paths, and beans with an empty
     * type id are skipped. The "image" extra is still taken from list.get(position), so position
     * indexes the whole list, not the filtered paths.
     */
    public void startImageShow(int position, String imageTypeId) {
        tempList.clear();
        for (PatrolCompressImageBean bean : list) {
            if (TextUtils.isEmpty(bean.getImgTypeId())) {
                continue;
            } else {
                if (bean.getImgTypeId().equals(imageTypeId)) {
                    if (TextUtils.isEmpty((bean.getLocalPath())))
                        tempList.add(bean.getUploadPath());
                    else
                        tempList.add(bean.getLocalPath());
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("image", TextUtils.isEmpty((list.get(position)
                .getLocalPath())) ? list.get(position).getUploadPath() : list
                .get(position).getLocalPath());
        intent.putStringArrayListExtra("paths", tempList);
        intent.setClass(getActivity(), ImageShowActivity.class);
        ImageLoader.getInstance(getActivity()).clearTmpImageView(getActivity());
        ImageLoader.getInstance(getActivity()).clearLoad();
        getActivity().startActivity(intent);
    }

    /**
     * handler 更新ui(压缩完毕后开始准备上传)
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 上传文件（压缩压缩上传需要特殊处理）
                    if (curFileCount < uploadList.size()) {
                        curFileCount = curFileCount == -1 ? 0 : curFileCount;
                        PatrolCompressImageBean bean = uploadList.get(curFileCount);
                        // The temp path stays null until compression has reached this bean. Until
                        // then the message re-posts itself every 100 ms to poll.
                        if (bean != null && bean.getLocalPath_temp() != null) {
                            // Finds the bean in list with the same local path and gives it the
                            // compressed path and server file name. A missing GUID name is built
                            // as a new GUID plus the local extension, so "/a/b.jpg" becomes GUID +
                            // ".jpg".
                            for (PatrolCompressImageBean b : list) {
                                if (b.getLocalPath().equals(
                                        uploadList.get(curFileCount)
                                                .getLocalPath())) {
                                    b.setLocalPath_temp(uploadList.get(curFileCount)
                                            .getLocalPath_temp());
                                    b.setLocalPath_guid(uploadList.get(curFileCount)
                                            .getLocalPath_guid());
                                    if (b.getLocalPath_guid() == null
                                            && b.getLocalPath() != null) {
                                        b.setLocalPath_guid(GUID.getGUID() + b.getLocalPath().substring(b.getLocalPath().lastIndexOf("."), b.getLocalPath().length()));
                                    }
                                    uploadFile_compressImages(b);
                                    // next() runs right after the upload starts, without waiting
                                    // for it to finish, so several uploads can be in flight at
                                    // once. It is reached only when a matching bean is found, and
                                    // the break stops at the first match.
                                    next();
                                    break;
                                }
                            }
                        } else {
                            handler.sendEmptyMessageDelayed(1, 100);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 按类型校验格式和大小后上传文件
     *
     * @param bean
     */
    private void uploadFile_compressImages(PatrolCompressImageBean bean) {
        // Marks the bean uploading before validating, then checks each type. Pictures need an
        // allowed extension, audio must not exceed 20971520 bytes and video must not exceed
        // 104857600 bytes. Any rejection sets failed and reports it. Pictures and audio go through
        // executeUploadTask with their own upload URL and a download prefix. Video goes through
        // uploadFile, and any other type stays marked uploading with no upload started.
        bean.setUploadStatus(UploadStatus.uploading);
        String filePath = bean.getLocalPath_temp();
        String fullName = bean.getLocalPath_guid();
        if (bean.getUploadType() == PublishAttachType.TYPE_PIC) {
            if (!TextUtils.isEmpty(format)
                    && !format.contains(filePath.substring(filePath.lastIndexOf(".") + 1).toLowerCase())) {
                showMyMessgae(format);
                bean.setUploadStatus(UploadStatus.failed);
                changeData(bean, false);
                return;
            }
        } else if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
            File f = new File(filePath);
            // 音频最大20M
            if (f.length() > 20971520L) {
                showMyMessgae("上传音频最大为20兆");
                bean.setUploadStatus(UploadStatus.failed);
                changeData(bean, false);
                return;
            }
        } else if (bean.getUploadType() == PublishAttachType.TYPE_VED) {
            File f = new File(filePath);
            // 视频最大100M
            if (f.length() > 104857600L) {
                showMyMessgae("上传视频最大为100兆");
                bean.setUploadStatus(UploadStatus.failed);
                changeData(bean, false);
                return;
            }
        }
        // isIsfailed is set when compression failed, and then nothing is uploaded.
        if (bean.isIsfailed()) {
            showMyMessgae("上传图片失败");
            bean.setUploadStatus(UploadStatus.failed);
            changeData(bean, false);
        } else if (bean.getUploadType() == PublishAttachType.TYPE_PIC) {
            executeUploadTask(Constants.getPicUploadUrl(), Constants.PIC_UPLOAD_BASE_URL
                            + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=",
                    filePath, fullName, bean);
        } else if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
            executeUploadTask(Constants.getAudioUploadUrl(), Constants.AUDIO_UPLOAD_BASE_URL
                            + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=",
                    filePath, fullName, bean);
        } else if (bean.getUploadType() == PublishAttachType.TYPE_VED) {
            uploadFile(bean);
        }
    }

    /**
     * Shows nothing while detached from an activity. Any exception from the toast is only logged.
     */
    protected void showMyMessgae(final String message) {
        if (getActivity() != null) {
            try {
                BaseToastV.getInstance(getActivity().getApplicationContext()).showToastShort(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getImagePathFromUri(Uri fileUrl) {
        String fileName = null;
        Uri filePathUri = fileUrl;
        if (fileUrl != null) {
            if (fileUrl.getScheme().toString().compareTo("content") == 0) {
                Cursor cursor = getActivity().getContentResolver().query(
                        fileUrl, null, null, null, null);// 根据Uri从数据库中找
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int column_index = cursor
                                .getColumnIndex(MediaStore.Images.Media.DATA);// 获取图片路径
                        fileName = column_index < 0 ? null : cursor.getString(column_index);
                        if (fileName != null && !(fileName.startsWith("/storage"))
                                && !(fileName.startsWith("/mnt")))
                            if (Build.VERSION.SDK_INT > 15) {
                                fileName = "/storage" + fileName;
                            } else {
                                fileName = "/mnt" + fileName;
                            }
                    }
                    cursor.close();
                }
            } else if (fileUrl.getScheme().compareTo("file") == 0) // 直接获取图片路径
            {
                filePathUri.toString();
                fileName = filePathUri.toString().replace("file://", "");
                int index = fileName.indexOf("/sdcard");
                if (index != -1)
                    fileName = fileName.substring(index);// 替换部分地址
                if (!(fileName.startsWith("/mnt"))
                        && !(fileName.startsWith("/storage"))) {
                    if (Build.VERSION.SDK_INT > 15) {
                        fileName = "/storage" + fileName;
                    } else {
                        fileName = "/mnt" + fileName;
                    }
                }
            }
        }
        return fileName;
    }

    /**
     * 执行上传方法
     *
     * @param bean
     */
    private void executeUploadTask(final String uploadurl, final String downloadurl, final String filePath,
                                   final String fileName, final PatrolCompressImageBean bean) {
        // The logged size uses integer division, so a 3000-byte file shows as 2k.
        File file = new File(filePath);
        System.out.println("当前上传的图片：" + "fileName=" + fileName + ";" + "filePath="
                + filePath + ";" + "file的大小为" + file.length() / 1024 + "k");
        UpLoadService.getInstance().executeRetryUploadTask(uploadurl, downloadurl,
                filePath, fileName, new UploadListener() {
                    // Stays 0 until setUpAllSize is called, and the progress below reports 0 until
                    // then.
                    private float allSize;
                    @Override
                    public void success(final String filePath, final String uploadSrc) {
                        // A success callback with a null source is handled like a failure.
                        // Pictures keep the server path in uploadPath and audio in uploadMVPPath.
                        // Failures remove the compressed temp files through deletCompressImg, and
                        // every callback ends with changeData so the subclass refreshes.
                        if (uploadSrc != null) {// 上传成功
                            bean.setUploadStatus(UploadStatus.uploaded);
                            if (bean.getUploadType() == PublishAttachType.TYPE_PIC) {
                                bean.setUploadPath(uploadSrc);
                            } else if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
                                bean.setUploadMVPPath(uploadSrc);
                            }
                        } else { // 上传失败
                            showMyMessgae("上传图片失败");
                            bean.setUploadStatus(UploadStatus.failed);
                            deletCompressImg(bean);
                        }
                        changeData(bean, false);
                    }

                    @Override
                    public void setUploadedSize(float uploadedSize) {
                        // allSize is held by this listener, so each upload keeps its own total.
                        // For example, 512 uploaded out of 2048 gives 25.
                        if (allSize != 0) {
                            bean.setProgress((int) (uploadedSize / allSize * 100));
                        } else {
                            bean.setProgress(0);
                        }
                        changeData(bean, false);
                    }

                    @Override
                    public void setUpAllSize(float uploadedSize) {
                        allSize = uploadedSize;
                    }

                    @Override
                    public void failed(final String filePath, Exception e) {
                        showMyMessgae("上传图片失败");
                        bean.setUploadStatus(UploadStatus.failed);
                        deletCompressImg(bean);
                        changeData(bean, false);
                    }
                });
    }

    /**
     * 修改数据，通过回调函数，由具体子类实现
     *
     * @param bean
     */
    private void changeData(PatrolCompressImageBean bean, boolean del) {
        // Every caller in this class passes false. The catalog argument handed to updateUi is
        // always "0" here.
        updateUi(bean, del, "0");
    }

    /**
     * The temp file is deleted only when it differs from the original local path, so an
     * uncompressed fallback keeps the user's file. A video thumbnail is removed whenever one was
     * recorded.
     */
    private void deletCompressImg(PatrolCompressImageBean compressImageBean) {
        if (!compressImageBean.getLocalPath_temp().equals(
                compressImageBean.getLocalPath())) {
            PatrolCompressImageUtill2.deleteTempImg(compressImageBean
                    .getLocalPath_temp());
        }
        if (compressImageBean.getMVPImageUrl() != null)
            PatrolCompressImageUtill2.deleteTempImg(compressImageBean
                    .getMVPImageUrl());
    }

    /**
     * Posts message 1 only while another item remains, so the handler is not woken past the end of
     * uploadList.
     */
    public void next() {
        curFileCount++;
        if (curFileCount < uploadList.size()) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * The video file and its thumbnail upload in parallel. For example, if the video succeeds
     * first, flag_file becomes true and the status stays uploading. When the thumbnail succeeds
     * later, it sees flag_file and sets uploaded. The video's server path goes to uploadMVPPath
     * and the thumbnail's to uploadPath.
     */
    private void uploadFile(final PatrolCompressImageBean bean) {
        flag_file = false;
        flag_pic = false;
        // With no thumbnail the bean fails before either upload starts.
        String firstImageUrl = getFirstImageUrl(bean);// 视频第一帧对应的截图路径
        if (firstImageUrl == null) {
            showMyMessgae("上传图片失败");
            bean.setUploadStatus(UploadStatus.failed);
            changeData(bean, false);
            return;
        }
        bean.setMVPImageUrl(firstImageUrl);
        UpLoadService.getInstance().executeRetryUploadTask(Constants.getVideoUploadUrl(), Constants.VIDEO_UPLOAD_BASE_URL
                        + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=",
                bean.getLocalPath_temp(), bean.getLocalPath_guid(),
                new UploadListener() {
                    private float allSize;

                    @Override
                    public void success(String filePath, String uploadSrc) {
                        if (uploadSrc != null) {
                            flag_file = true;
                            if (flag_pic) {
                                bean.setUploadStatus(UploadStatus.uploaded);
                            }
                            bean.setUploadMVPPath(uploadSrc);
                        } else {
                            showMyMessgae("上传图片失败");
                            bean.setUploadStatus(UploadStatus.failed);
                            deletCompressImg(bean);
                        }
                        changeData(bean, false);
                    }

                    @Override
                    public void setUploadedSize(float uploadedSize) {
                        // If either upload has already marked the bean failed, the video upload is
                        // stopped on its next progress step. UpLoadService identifies it by the
                        // same temp path it was started with.
                        if (bean.getUploadStatus() == UploadStatus.failed) {
                            UpLoadService.getInstance().stopUpload(bean.getLocalPath_temp());
                            return;
                        }
                        if (allSize != 0) {
                            bean.setProgress((int) (uploadedSize / allSize * 100));
                        } else {
                            bean.setProgress(0);
                        }

                        changeData(bean, false);
                    }

                    @Override
                    public void setUpAllSize(float uploadedSize) {
                        allSize = uploadedSize;
                    }

                    @Override
                    public void failed(String filePath, Exception e) {
                        showMyMessgae("上传图片失败");
                        bean.setUploadStatus(UploadStatus.failed);
                        changeData(bean, false);
                    }
                });
        // The thumbnail gets a server name of a new GUID plus the thumbnail's own extension.
        String fullName = GUID.getGUID()
                + firstImageUrl.substring(firstImageUrl.lastIndexOf("."),
                firstImageUrl.length());
        UpLoadService.getInstance().executeRetryUploadTask(Constants.getPicUploadUrl(), Constants.PIC_UPLOAD_BASE_URL
                        + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=",
                bean.getMVPImageUrl(), fullName, new UploadListener() {
                    @Override
                    public void success(String filePath, String uploadSrc) {
                        if (uploadSrc != null) {
                            flag_pic = true;
                            if (flag_file) {
                                bean.setUploadStatus(UploadStatus.uploaded);
                            }
                            bean.setUploadPath(uploadSrc);
                        } else {
                            showMyMessgae("上传图片失败");
                            bean.setUploadStatus(UploadStatus.failed);
                            deletCompressImg(bean);
                        }
                        changeData(bean, false);
                    }

                    @Override
                    public void setUploadedSize(float uploadedSize) {
                        // The thumbnail's progress is not shown. The callback is used only to stop
                        // this upload, and delete temp files, once the bean has failed.
                        if (bean.getUploadStatus() == UploadStatus.failed) {
                            UpLoadService.getInstance().stopUpload(bean.getMVPImageUrl());
                            deletCompressImg(bean);
                        }

                    }

                    @Override
                    public void setUpAllSize(float uploadedSize) {
                    }

                    @Override
                    public void failed(String filePath, Exception e) {
                        showMyMessgae("上传图片失败");
                        bean.setUploadStatus(UploadStatus.failed);
                        deletCompressImg(bean);
                        changeData(bean, false);
                    }
                });
    }


    /**
     * Writes the video's first frame next to the video as a JPEG at quality COMPRESS, so
     * "/v/clip.mp4" gives "/v/clip_50_<guid>.jpg". That file is then compressed with COMPRESS and
     * MIN, and the compressed path is returned. The bean's width and height are set to the frame
     * size before writing.
     */
    public String getFirstImageUrl(PatrolCompressImageBean bean) {
        String path = bean.getLocalPath();
        String uuid = GUID.getGUID();
        String newPath = path.substring(0, path.lastIndexOf(".")) + "_"
                + COMPRESS + "_" + uuid + ".jpg";

        // createVideoThumbnail returns null when no frame can be read, and null is then returned.
        Bitmap firstImage = ThumbnailUtils.createVideoThumbnail(path,
                Thumbnails.MINI_KIND);
        if (firstImage == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        firstImage.compress(Bitmap.CompressFormat.JPEG, COMPRESS, baos);
        bean.setWidth(firstImage.getWidth());
        bean.setHeight(firstImage.getHeight());
        File f = new File(newPath);
        // Removes any file already at the target name so the stream writes a fresh file.
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            try {
                baos.writeTo(out);
                baos.flush();
                out.flush();
            } finally {
                // The stream is closed whether or not the write succeeds.
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        firstImage.recycle();
        PatrolCompressImageUtill2 compressUtill = new PatrolCompressImageUtill2();
        PatrolCompressImageBean compressImageBean = compressUtill
                .compressImage(newPath, COMPRESS, MIN);

        return compressImageBean.getLocalPath_temp();
    }

    /**
     * 删除对话框
     *
     * @param bean
     */
    public void showDeleteDialog(final PatrolCompressImageBean bean) {
        // Only audio and video change the title; for other types the layout's own title text
        // stays. Delete runs deleteFile before dismissing, and a touch outside the dialog
        // dismisses it without deleting.
        deleteDialog = new Dialog(getActivity(), R.style.process_dialog);
        View alert = View.inflate(getActivity(), R.layout.patrol_up_ph_dialog_del_layout, null);
        TextView tv_cancel = (TextView) alert.findViewById(R.id.tv_cancel);
        TextView tv_title = (TextView) alert.findViewById(R.id.tv_title);
        if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
            tv_title.setText(getActivity().getString(R.string.delete_audio));
        } else if (bean.getUploadType() == PublishAttachType.TYPE_VED) {
            tv_title.setText(getActivity().getString(R.string.delete_video));
        }
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        TextView tv_delete = (TextView) alert.findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFile(bean);
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setContentView(alert);
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.show();
    }

    /**
     * Called on every status or progress change. In this class del is always false and catlog is
     * always "0".
     */
    public abstract void updateUi(PatrolCompressImageBean bean, boolean del, String catlog);

    /**
     * Empty here. deleteFile calls it with "1" and the removed bean's type so subclasses can
     * rebuild their grid.
     */
    public void initGridAdapter(String catlog, PublishAttachType uploadType) {

    }

    /**
     * A compressed temp file is deleted only if it differs from the original. For beans that had
     * reached upload (uploaded, uploading or failed), curFileCount is lowered by one while above
     * 0, so it shrinks with uploadList.
     */
    public void deleteFile(PatrolCompressImageBean bean) {
        if (bean.getLocalPath_temp() != null
                && !bean.getLocalPath_temp().equals(bean.getLocalPath())) {
            PatrolCompressImageUtill2.deleteTempImg(bean.getLocalPath_temp());
        }
        if ((bean.getUploadStatus() == UploadStatus.uploaded ||
                bean.getUploadStatus() == UploadStatus.uploading || bean.getUploadStatus() == UploadStatus.failed)
                && getCurrentCount() > 0)
            setCurrentCount(getCurrentCount() - 1);
        list.remove(bean);
        uploadList.remove(bean);
        if (bean.getUploadType() == PublishAttachType.TYPE_PIC) {
            imageList.remove(bean);
        }
        if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
            setMVPAudioBean(null);
        }
        if (bean.getUploadType() == PublishAttachType.TYPE_VED) {
            setMVPVideoBean(null);
        }
        // An in-progress upload is stopped by its temp path, the same key used when it was
        // started.
        if (bean.getUploadStatus() == UploadStatus.uploading && bean.getLocalPath_temp() != null) {
            UpLoadService.getInstance().stopUpload(bean.getLocalPath_temp());
        }
        // 视频要删除对应的缩略图文件
        if (bean.getMVPImageUrl() != null) {
            UpLoadService.getInstance().stopUpload(bean.getMVPImageUrl());
            PatrolCompressImageUtill2.deleteTempImg(bean.getMVPImageUrl());
        }
        // Audio removal also calls the cancleDeal hook with false, and it is empty unless a
        // subclass overrides it.
        if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
            cancleDeal(false);
        }

        initGridAdapter("1", bean.getUploadType());
    }

    /**
     * Returns the upload index, not the number of items.
     */
    public int getCurrentCount() {
        return curFileCount;
    }

    public void setCurrentCount(int currentCount) {
        this.curFileCount = currentCount;
    }

    public void setMVPAudioBean(PatrolCompressImageBean bean) {
        this.mvpAudioBean = bean;
    }

    public PatrolCompressImageBean getMVPAudioBean() {
        return this.mvpAudioBean;
    }

    public void setMVPVideoBean(PatrolCompressImageBean bean) {
        this.mvpVideoBean = bean;
    }

    public PatrolCompressImageBean getMVPVideoBean() {
        return this.mvpVideoBean;
    }

    /**
     * Empty hook; deleteFile calls it with false after removing an audio bean.
     */
    public void cancleDeal(boolean ifDeleteFile) {
    }

    /**
     * 获取系统分辨率
     *
     * @param mContext
     */
    public void getSysNum(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same as showMyMessgae, but exceptions from the toast are not caught.
     */
    public void showMessage(String msg) {
        if (getActivity() != null) {
            BaseToastV.getInstance(getActivity().getApplicationContext()).showToastShort(msg);
        }
    }
}
