/*
 * Lets the user take or pick photos and hands them back through IOnChoosePhotoFinishedListener,
 * optionally uploading them first. mAttrs.dialogType decides whether both buttons are shown or
 * whether the camera or gallery opens at once. Every launch ends in onActivityResult, keyed by
 * request code: 0 camera, 1 gallery, 2 crop and 3 landscape scan. Each branch adds PhotoModel
 * entries to mAttrs.selectedPhoto, usually with a re-encoded temp copy from dealWithImage.
 * uploadPhoto then either reports at once or runs the looked-up upload dialog and fills in web
 * paths. cameraPath is shared state: gotoTakePhoto sets it, and the camera and crop results read
 * and rewrite it.
 */
package com.jh.albums.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jh.albums.R;
import com.jh.albums.activity.AlbumsActivity;
import com.jh.albums.activity.ScanRectActivity;
import com.jh.albums.utils.ImgHandleUtils;
import com.jh.albumsinterface.contants.AlbumsContants;
import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.app.util.BaseToastV;
import com.jh.common.cache.FileCache;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.dto.UploadFileType;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;
import com.jh.util.GUID;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照和选择相册
 */
public class AlbumsDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView tv_take_photo;
    private TextView tv_choose_photo;
    private View currentView;

    /**
     * The caller's object, changed in place: results are appended to its selectedPhoto and the
     * same instance is passed back in choosePhotoFinished.
     */
    private AlbumsAttrs mAttrs;
    private IOnChoosePhotoFinishedListener mCallback;
    /**
     * The file the camera was asked to write to; it is replaced by the path resolved from the
     * camera result when that file is missing, and read again when the crop returns.
     */
    private String cameraPath;

    /**
     * With this constructor mAttrs stays null, so onViewCreated sets nothing up and no button is
     * wired.
     */
    public AlbumsDialogFragment() {

    }

    /**
     * @param attrs    参数
     * @param callback 回调结果
     */
    public AlbumsDialogFragment(AlbumsAttrs attrs, IOnChoosePhotoFinishedListener callback) {
        super();
        mAttrs = attrs;
        mCallback = callback;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去掉dialog的标题，需要在setContentView()之前
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        currentView = inflater.inflate(R.layout.albums_dialog_fragment, null);
        tv_take_photo = (TextView) currentView.findViewById(R.id.tv_take_photo);
        tv_choose_photo = (TextView) currentView.findViewById(R.id.tv_choose_photo);
        return currentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mAttrs != null) {
            // Take and Choose hide the layout, make the window transparent and launch straight
            // away, so the dialog stays open only to receive the result. Any other type, ScanLand
            // included, shows both buttons.
            if (AlbumsContants.AlbumsDialogType.Take == mAttrs.dialogType) {
                currentView.setVisibility(View.GONE);
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                initUpload();
                gotoTakePhoto();
            } else if (AlbumsContants.AlbumsDialogType.Choose == mAttrs.dialogType) {
                currentView.setVisibility(View.GONE);
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                initUpload();
                gotoChoosePhoto();
            } else {
                initUpload();
                tv_take_photo.setVisibility(View.VISIBLE);
                tv_choose_photo.setVisibility(View.VISIBLE);

                tv_take_photo.setOnClickListener(this);
                tv_choose_photo.setOnClickListener(this);
            }
        }
    }

    /**
     * Null unless auto upload is on and the lookup found an implementation; with auto upload on
     * and this null, uploadPhoto shows an error toast instead of uploading.
     */
    private IUpLoadDialogManager iUpLoadDialogManager;

    private void initUpload() {
        // The uploader is looked up only when auto upload is on.
        if (mAttrs.isAutoUpload) {
            // Resolved at runtime by module name and interface name, so the result can be null
            // when no upload implementation is present.
            iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl.getInstance().getImpl("upload",
                    "IUpLoadDialogManager", null);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {// 相册数据返回
                AlbumsAttrs newAttrs = (AlbumsAttrs) data.getSerializableExtra("result_albums");
                // The gallery's returned list replaces the current selection rather than adding to
                // it.
                mAttrs.selectedPhoto.clear();
                mAttrs.selectedPhoto.addAll(newAttrs.selectedPhoto);

                for (PhotoModel model : mAttrs.selectedPhoto) {
                    // Each selected file is re-encoded into a new temp file. A null result from
                    // dealWithImage keeps the model's original local path.
                    String dealed = dealWithImage(model.getLocalPath(), 0, 0);
                    if (dealed != null) {
                        model.setLocalPath(dealed);
                    }
                }// 处理所有数据

                // dismiss runs right after uploadPhoto starts, so the upload listener's callbacks
                // arrive after this dialog has closed.
                uploadPhoto();// 自动上传图片
                dismiss();
            } else if (requestCode == 0) { // 拍照返回
                // mFile is the output file requested in gotoTakePhoto. If the camera left it
                // absent, the path is recovered from the result intent instead, for example from a
                // content Uri or a thumbnail bitmap.
                File mFile = new File(cameraPath);
                if (mFile == null || !mFile.exists()) {
                    cameraPath = getCameraPath(data);
                }

                // The crop reads the file that holds the capture and writes into the requested
                // output file, so a capture kept elsewhere (the gallery's) is not overwritten.
                if (mAttrs.isPhotoZoom && !TextUtils.isEmpty(cameraPath)) {// 截取图片
                    Uri uri = Uri.fromFile(new File(cameraPath));
                    // cameraPath is pointed back at the requested output file, which is where the
                    // crop writes, so the requestCode 2 branch reads the cropped image.
                    cameraPath = mFile.getPath();
                    startPhotoZoom(uri, Uri.fromFile(mFile), 2);
                } else {
                    // Without a crop the capture is re-encoded with height and width 0, and an
                    // empty result reports a cancel rather than adding an empty photo.
                    String cameraFileDealed = dealWithImage(cameraPath, 0, 0);
                    if (!TextUtils.isEmpty(cameraFileDealed)) {
                        PhotoModel model = new PhotoModel();
                        model.setLocalPath(cameraFileDealed);
                        mAttrs.selectedPhoto.add(model);

                        uploadPhoto();// 自动上传图片
                    } else {
                        if (mCallback != null) {
                            mCallback.choosePhotoCanceled();
                        }
                    }

                    dismiss();
                }

            } else if (requestCode == 2) { // 照片剪切返回
                // The cropped file is re-encoded with the configured height and width, passed in
                // the height-then-width order that dealWithImage takes.
                String galleryFileDealed = dealWithImage(cameraPath, mAttrs.takePhotoHeight, mAttrs.takePhotoWidth);

                if (!TextUtils.isEmpty(galleryFileDealed)) {
                    PhotoModel model = new PhotoModel();
                    model.setLocalPath(galleryFileDealed);
                    mAttrs.selectedPhoto.add(model);

                    uploadPhoto();// 自动上传图片
                } else {
                    if (mCallback != null) {
                        mCallback.choosePhotoCanceled();
                    }
                }
                dismiss();
            } else if (requestCode == 3) {// 横屏扫描返回
                // The scan screen's file is added as it is, without the re-encode step that the
                // other branches use.
                String picPath = data.getStringExtra(ScanRectActivity.PICPAATH_FLAG);
                if (!TextUtils.isEmpty(picPath)) {
                    PhotoModel model = new PhotoModel();
                    model.setLocalPath(picPath);
                    mAttrs.selectedPhoto.add(model);

                    uploadPhoto();// 自动上传图片
                } else {
                    if (mCallback != null) {
                        mCallback.choosePhotoCanceled();
                    }
                }
                dismiss();
            }
        } else {
            if (false) {// 统一相机，相册，和拍照按钮的处理
                gotoTakePhoto();
            } else {
                // Any result other than RESULT_OK, from any request code, reports a cancel and
                // closes the dialog.
                if (mCallback != null) {
                    mCallback.choosePhotoCanceled();
                }
                dismiss();
            }
        }
    }

    /**
     * Opens the system crop screen on uri. Aspect ratio and output size both come from
     * takePhotoWidth and takePhotoHeight, so 400 and 300 give a 4:3 frame and a 400×300 image.
     * return-data false asks for the image to be written to output rather than returned in the
     * intent, and onActivityResult finds it through cameraPath under requstCode.
     */
    private void startPhotoZoom(Uri uri, Uri output, int requstCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);//黑边
        intent.putExtra("scaleUpIfNeeded", true);//黑边
        intent.putExtra("aspectX", mAttrs.takePhotoWidth);
        intent.putExtra("aspectY", mAttrs.takePhotoHeight);
        intent.putExtra("outputX", mAttrs.takePhotoWidth);
        intent.putExtra("outputY", mAttrs.takePhotoHeight);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // The crop result is written to the output Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("return-data", false);

        startActivityForResult(intent, requstCode);
    }

    /**
     * 自动上传图片
     */
    private void uploadPhoto() {
        // With auto upload off the selection is reported at once. With auto upload on but no
        // uploader found, only a toast is shown.
        if (mAttrs.isAutoUpload) {
            if (iUpLoadDialogManager == null) {
                BaseToastV.getInstance(getActivity()).showToastShort(getString(R.string.error_no_upload));
            } else {
                iUpLoadDialogManager.initUploadDialog(getActivity());
                iUpLoadDialogManager.setUploadType(mAttrs.uploadType);

                if (!TextUtils.isEmpty(mAttrs.uploadUrl)) {
                    iUpLoadDialogManager.setUploadUrl(mAttrs.uploadUrl);
                }

                // The listener is set before files are added and the dialog is shown, so every
                // outcome of this upload goes through it.
                iUpLoadDialogManager.setUploadResultListener(new IUploadResultListener() {

                    @Override
                    public void onSuccess(List<UploadFileInfo> uploadFileListUrl) {
                        // Results are matched to models by local path. Each model whose path
                        // equals a returned file's local path gets that file's web URL, and models
                        // with no match keep their previous state.
                        for (UploadFileInfo uploadFileInfo : uploadFileListUrl) {
                            for (PhotoModel model : mAttrs.selectedPhoto) {
                                if (model.getLocalPath().equals(uploadFileInfo.getFileLocalPath())) {
                                    model.setWebPath(uploadFileInfo.getFileNetUrl());
                                    // The web path is stored even when the response is then marked
                                    // as failed.
                                    if (uploadFileInfo.getFileNetUrl().contains("=%3C%21DOCTYPE+HTML")) {
                                        model.setUploadSuccessed(false);//返回的是HTML页面，视为失败
                                    } else {
                                        model.setUploadSuccessed(true);// 照片上传成功
                                    }
                                }
                            }
                        }
                        if (mCallback != null) {
                            mCallback.choosePhotoFinished(mAttrs);
                        }
                        dissmissDialogByCallback();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Failure and cancel close the upload dialog and report a cancel.
                        dissmissDialogByCallback();
                        if (mCallback != null) {
                            mCallback.choosePhotoCanceled();
                        }
                    }

                    @Override
                    public void onCancle() {
                        dissmissDialogByCallback();
                        if (mCallback != null) {
                            mCallback.choosePhotoCanceled();
                        }
                    }
                });

                // Only models without a web path are queued, so photos uploaded in an earlier
                // round are not sent again. Each queued file gets a fresh GUID-based .jpg name.
                List<UploadFileInfo> listfile = new ArrayList<UploadFileInfo>();

                for (PhotoModel model : mAttrs.selectedPhoto) {
                    if (TextUtils.isEmpty(model.getWebPath())) { // 没有网络路径的进行上传
                        UploadFileInfo fileInfo = new UploadFileInfo();
                        fileInfo.setFileLocalPath(model.getLocalPath());
                        fileInfo.setUploadFileType(UploadFileType.picture);
                        String fileName = "Img_" + GUID.getGUID() + ".jpg";
                        fileInfo.setFileName(fileName);
                        listfile.add(fileInfo);
                    }
                }

                // When every photo already has a web path the dialog is never shown and the
                // selection is reported as finished right away.
                if (listfile.size() == 0) {
                    dissmissDialogByCallback();
                    if (mCallback != null) {
                        mCallback.choosePhotoFinished(mAttrs);
                    }
                } else {
                    iUpLoadDialogManager.addUploadFiles(listfile);

                    // Touching outside cannot close the upload dialog, so it ends only through the
                    // listener's success, failure or cancel.
                    iUpLoadDialogManager.setCanceledOnTouchOutside(false);
                    iUpLoadDialogManager.showUploadDialog();
                }
            }
        } else {
            if (mCallback != null) {
                mCallback.choosePhotoFinished(mAttrs);
            }
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_take_photo) {
            gotoPhoto();
        } else if (id == R.id.tv_choose_photo) {
            gotoChoosePhoto();
        }
    }

    /**
     * 拍照或扫描
     */
    private void gotoPhoto() {
        // Only ScanLand uses the landscape scan screen; every other type uses the system camera.
        if (mAttrs.dialogType == AlbumsContants.AlbumsDialogType.ScanLand) {
            gotoScanPhoto();
        } else {
            gotoTakePhoto();
        }
    }

    private void gotoScanPhoto() {
        // The empty save path makes ScanRectActivity pass null to its camera view; the result
        // returns with request code 3.
        ScanRectActivity.startActForResult(this, "", 3);
    }

    /*
     * 拍照
     */
    private void gotoTakePhoto() {
        // When storage is unavailable the camera is not started, and the caller gets cantTakePhoto
        // with the SD card message.
        if (ImgHandleUtils.isSDCarkEnable()) { // SD 卡状态是否可用
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 设置调用系统相机后，需要保存到的目录
            cameraPath = FileCache
                    .getInstance(getActivity())
                    .getLocalFileAbsoluteName(
                            ILoginService.getIntance().getLoginUserId() + String.valueOf(System.currentTimeMillis()),
                            FileCache.FileEnum.IMAGE);

            // The output name joins the login user id and the current time in milliseconds inside
            // the FileCache image folder. A leftover file with that name is deleted first, so an
            // old file cannot pass the existence check in onActivityResult as a new capture.
            File mFile = new File(cameraPath);
            if (mFile != null) {
                if (mFile.exists()) {
                    mFile.delete();
                }
                Uri uri = Uri.fromFile(mFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            // Request code 0 routes the result to the camera branch of onActivityResult.
            startActivityForResult(intent, 0);
        } else {
            if (mCallback != null) {
                mCallback.cantTakePhoto(getString(R.string.error_sd_card));
            }
        }
    }

    /*
     * 从相册中获取
     */
    private void gotoChoosePhoto() {
        // The full attributes are passed to the gallery, which returns its selection as
        // result_albums under request code 1.
        Intent intent = new Intent(getActivity(), AlbumsActivity.class);
        intent.putExtra("attrs", mAttrs);
        startActivityForResult(intent, 1);
    }

    /**
     * 获取相机路径
     */
    private String getCameraPath(Intent intent) {
        // Tries three sources in order: the intent's data Uri, then its data string parsed as a
        // Uri, then a bitmap in the data extra. That bitmap is written to cameraPath as a
        // quality-100 JPEG. A null intent, or any exception while saving the bitmap, gives null.
        String path = null;

        if (intent != null) {
            Uri uri = intent.getData();
            if (uri == null) {
                String filePath = intent.getDataString();
                if (filePath == null) {
                    FileOutputStream fos = null;
                    try {
                        Bitmap b = (Bitmap) intent.getExtras().get("data");
                        fos = new FileOutputStream(cameraPath);
                        b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        path = cameraPath;
                    } catch (Exception e) {
                        path = null;
                    } finally {
                        if (fos != null) {
                            try {
                                // A failure while closing is ignored, so path keeps the value set
                                // above.
                                fos.close();
                            } catch (Exception e) {
                            }
                        }
                    }

                } else {
                    uri = Uri.parse(filePath);
                    path = ImgHandleUtils.getImagePathFromUri(getActivity(), uri);
                }
            } else {
                path = ImgHandleUtils.getImagePathFromUri(getActivity(), uri);
            }
        }

        return path;
    }

    /**
     * 处理图片
     */
    private String dealWithImage(String cameraPath, int height, int width) {
        // Returns null for an empty input or when naming or re-encoding throws, so callers keep
        // the original path or report a cancel. Otherwise it returns the temp path handed to
        // ImgHandleUtils.dealWithImage, named from the user id and the current milliseconds.
        String cametaPathTemp = null;
        if (TextUtils.isEmpty(cameraPath)) {
            return null;
        }
        try {
            cametaPathTemp = FileCache
                    .getInstance(getActivity())
                    .getLocalFileAbsoluteName(
                            ILoginService.getIntance().getLoginUserId() + String.valueOf(System.currentTimeMillis()),
                            FileCache.FileEnum.TEMP);
            ImgHandleUtils.dealWithImage(cameraPath, cametaPathTemp, height, width);
        } catch (Exception e) {
            cametaPathTemp = null;
        }

        return cametaPathTemp;

    }

    private void dissmissDialogByCallback() {
        // The uploader exists only when auto upload is on, so otherwise the dismiss is skipped.
        if (iUpLoadDialogManager != null)
            iUpLoadDialogManager.dismissUploadDialog(getActivity());
    }
}
