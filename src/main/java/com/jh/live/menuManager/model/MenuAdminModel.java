/*
 * Runs menu work for the presenter. requestMenuOptions queues a ReqestMenusTask carrying the URL,
 * the JSON params and a type tag. uploadPhoto converts each local image into a temp copy and hands
 * the files to an IUpLoadDialogManager. Results from both return to the IMenuCallBack given at
 * construction, tagged with the caller's type: uploads report the list of network URLs on success
 * and a fixed network-error text on failure. dealWithImage is the conversion step and returns null
 * when it cannot make a copy.
 */
package com.jh.live.menuManager.model;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.cache.FileCache;
import com.jh.common.login.ILoginService;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.dto.UploadFileType;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;
import com.jh.live.menuManager.task.ReqestMenusTask;
import com.jh.live.menuManager.view.IMenuCallBack;
import com.jh.publicintelligentsupersion.utils.ImgHandleUtils;
import com.jh.util.GUID;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品
 * 数据处理
 */

public class MenuAdminModel {

    /**
     * Receives results from this model: upload results arrive through the listener built in
     * uploadPhoto, and the same object is handed to each request task. It may be null, which the
     * upload listener checks before each call.
     */
    private IMenuCallBack iCallBack;

    public MenuAdminModel(IMenuCallBack iCallBack){
        this.iCallBack = iCallBack;
    }

    /**
     * 请求url地址
     * @param type：1，2，3，4...(url标示)
     * @param mUrl：url地址
     * @param params
     */
    public void requestMenuOptions(int type,final String mUrl, String params) {
        // The type tag and the callback go to the task together, so a later result can be matched
        // to the operation that caused it.
        ReqestMenusTask task = new ReqestMenusTask(iCallBack,type, mUrl, params);
        JHTaskExecutor.getInstance().addTask(task);

    }


    /**
     * 上传图片
     * @param type：1，2，3，4...(url标示)
     * @param activity
     * @param iUpLoadDialogManager
     * @param photos：图片列表
     * @param uploadUrl:上传地址
     */
    public  void uploadPhoto(final int type, final Activity activity, IUpLoadDialogManager iUpLoadDialogManager, final List<String> photos,String uploadUrl){
        // The upload list below is built from the processed paths, falling back to the original
        // path when processing fails.
        List<String> processedPhotos = new ArrayList<String>();
        // Runs before the manager check, so temp copies are written even when the upload stops at
        // the next step; photos must be non-null for the loop.
        for (String photo:
                photos ) {
            String processed = dealWithImage(activity,photo,0,0);
            processedPhotos.add(processed != null ? processed : photo);
        }
        // Without a manager only a toast is shown and iCallBack is not called, so the waiting view
        // gets neither success nor fail.
        if (iUpLoadDialogManager == null) {
            BaseToastV.getInstance(activity).showToastShort(activity.getString(R.string.error_no_upload));
            return;
        }

        // The dialog is initialised and switched to the Old upload type before the URL and
        // listener are set; a null or empty uploadUrl leaves whatever URL the manager already had.
        iUpLoadDialogManager.initUploadDialog(activity);
        iUpLoadDialogManager.setUploadType(UploadConstants.UploadType.Old);
        if(!TextUtils.isEmpty(uploadUrl)){
            iUpLoadDialogManager.setUploadUrl(uploadUrl);
        }

        IUploadResultListener resultListener = new IUploadResultListener() {

            @Override
            public void onSuccess(List<UploadFileInfo> uploadFileInfoList) {
                // Collects the network URL of each uploaded file in the order the manager reports
                // them, then passes the list to iCallBack with the caller's type.
                List<String> networkUrl = new ArrayList<>();
                for (UploadFileInfo uploadFileInfo : uploadFileInfoList) {
                    networkUrl.add(uploadFileInfo.getFileNetUrl());
                }
                if(iCallBack!=null){
                    iCallBack.success(type,networkUrl);
                }
            }

            @Override
            public void onFail(String msg) {
                if(iCallBack!=null){
                    // The manager's msg is not passed on; the callback always receives the fixed
                    // network-error text.
                    iCallBack.fail(type,"当前网络异常,请检查您的网络状态");
                }
            }

            // A cancel sends nothing to iCallBack.
            @Override
            public void onCancle() {

            }
        };
        iUpLoadDialogManager.setUploadResultListener(resultListener);

        // 生成待上传文件列表
        List<UploadFileInfo> fileInfoList = new ArrayList<UploadFileInfo>();
        for (String photo:
                processedPhotos ) {
            UploadFileInfo uploadFileInfo = new UploadFileInfo();
            uploadFileInfo.setFileLocalPath(photo);
            uploadFileInfo.setUploadFileType(UploadFileType.picture);
            // Every file is named "Img_" plus a fresh GUID with a ".jpg" suffix, whatever the
            // source format.
            uploadFileInfo.setFileName("Img_" + GUID.getGUID() + ".jpg");
            fileInfoList.add(uploadFileInfo);
        }
        // Reached only with an empty photos list. By then the dialog is initialised and the
        // listener set, but no files are added and no callback fires.
        if (fileInfoList.size() == 0) {
            return;
        }
        iUpLoadDialogManager.addUploadFiles(fileInfoList);
    }

    /**
     * 处理图片
     * @param activityCurrent
     * @param cameraPath
     * @param maxPx
     * @param maxPy
     * @return
     */
    private String dealWithImage(Activity activityCurrent, String cameraPath,int maxPx, int maxPy){
        String cametaPathTemp;
        // An empty or null path returns null without touching the cache.
        if(TextUtils.isEmpty(cameraPath)){
            cametaPathTemp = null;
        }else{
            try {
                // The temp name joins the logged-in user id with the current time in milliseconds
                // and is resolved in the FileCache TEMP area; ImgHandleUtils then writes the
                // converted image to that path.
                cametaPathTemp = FileCache.getInstance(activityCurrent).
                        getLocalFileAbsoluteName(ILoginService.getIntance().getLoginUserId()
                                + String.valueOf(System.currentTimeMillis()), FileCache.FileEnum.TEMP);
                ImgHandleUtils.dealWithImage(cameraPath, cametaPathTemp,maxPx,maxPy);
            }catch (Exception e){
                // Any exception, whether from the cache, the login lookup or the conversion,
                // yields null, which makes uploadPhoto fall back to the original path.
                cametaPathTemp = null;
            }
        }
        return cametaPathTemp;
    }

}
