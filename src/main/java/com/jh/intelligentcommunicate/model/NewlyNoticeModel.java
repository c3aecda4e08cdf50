/*
 * Collects optional notice data through setters and turns it into a submit request; separately, it
 * processes and uploads pictures. submitNoticeData fills a SubmitNewlyNoticeReq with app,
 * organization and current-user details plus the given fields. It adds each stored list only when
 * that list is non-empty, then queues a NewlyNoticeTask that reports to the callback. uploadPhoto
 * processes each picture into a temp file, hands the results to an upload dialog manager, and
 * returns the network URLs through its callback.
 */
package com.jh.intelligentcommunicate.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.cache.FileCache;
import com.jh.common.login.ILoginService;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.dto.UploadFileType;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;
import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.dto.request.SubmitNewlyNoticeReq;
import com.jh.intelligentcommunicate.dto.result.SubmitNewlyNoticeRes;
import com.jh.intelligentcommunicate.entity.AttachList;
import com.jh.intelligentcommunicate.task.NewlyNoticeTask;
import com.jh.intelligentcommunicate.task.callback.ICallBack;
import com.jh.publicintelligentsupersion.utils.ImgHandleUtils;
import com.jh.userinfo.UserInfoController;
import com.jh.util.GUID;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新通知信息保存实体类
 */
public class NewlyNoticeModel {

    /**
     * Optional request lists; each stays null until its setter is called and is sent only when
     * non-empty.
     */
    private List<String> cycleContent;
    private List<String> linkUrlInfo;
    private List<SubmitNewlyNoticeReq.AddressInfo> addressInfos;
    private List<SubmitNewlyNoticeReq.Entity> entity;

    public void setEntityList(List<SubmitNewlyNoticeReq.Entity> entity) {
        this.entity = entity;
    }

    private List<AttachList> attachList;

    public void setAttachList(List<AttachList> attachList) {
        this.attachList = attachList;
    }

    public void setCycleContent(List<String> cycleContent) {
        this.cycleContent = cycleContent;
    }

    public void setLinkUrlInfo(List<String> linkUrlInfo) {
        this.linkUrlInfo = linkUrlInfo;
    }

    public void setAddressInfos(List<SubmitNewlyNoticeReq.AddressInfo> addressInfos) {
        this.addressInfos = addressInfos;
    }

    /**
     * 提交编辑内容接口请求参数
     *
     * @param title
     * @param content
     * @param isAgain
     * @param cycleTime
     * @param cycleNum
     * @param isBack
     * @param callBack
     */
    public void submitNoticeData(Context context, String title, String content, String isAgain, String cycleTime, String cycleNum,
                                 String isBack, String appelName, String orgId,
                                 final ICallBack<SubmitNewlyNoticeRes> callBack) {
        // A new request is built on each call from the current field values.
        SubmitNewlyNoticeReq req = new SubmitNewlyNoticeReq();
        req.setAppId(AppSystem.getInstance().getAppId());
        req.setOrgId(orgId);
        req.setAppelName(appelName);
        req.setUserAccount(ILoginService.getIntance().getAccount());
        req.setUserId(ContextDTO.getCurrentUserId());
        // Name and head icon are sent only when basic user info is available; otherwise they are
        // left unset.
        if (UserInfoController.getDefault().getBasicUserInfo() != null) {
            req.setUserName(UserInfoController.getDefault().getBasicUserInfo().getName());
            req.setUserImg(UserInfoController.getDefault().getBasicUserInfo().getHeadIcon());
        }
        req.setContent(content);
        req.setCycleNum(cycleNum);
        req.setCycleTime(cycleTime);
        req.setIsAgain(isAgain);
        req.setIsBack(isBack);
        req.setTitle(title);
        if (attachList != null && attachList.size() > 0) {
            req.setAttachList(attachList);
        }
        if (entity != null && entity.size() > 0) {
            req.setEntity(entity);
        }
        if (cycleContent != null && cycleContent.size() > 0) {
            req.setCycleContent(cycleContent);
        }
        if (linkUrlInfo != null && linkUrlInfo.size() > 0) {
            req.setLinkUrlInfo(linkUrlInfo);
        }
        if (addressInfos != null && addressInfos.size() > 0) {
            req.setAddressInfo(addressInfos);
        }
        // The request runs on the task executor, and the result arrives through callBack.
        NewlyNoticeTask task = new NewlyNoticeTask(context, req, callBack);
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * Pictures that fail processing are dropped, and if none remain no files are added, though the
     * dialog is still set up. With no upload manager only a toast is shown and the callback is
     * never called.
     */
    public void uploadPhoto(Activity activity, IUpLoadDialogManager iUpLoadDialogManager, List<String> paths, String uploadUrl, final SubmitNewlyNoticeReq.AddressInfo addressInfo, final ICallBack<List<String>> iCallBack) {
        List<String> tempPhone = new ArrayList<>();
        for (String path : paths) {
            // Each picture is processed with height 188 and width 315 into a new temp file path.
            path = dealWithImage(activity, path, 188, 315);
            if (path != null) {
                tempPhone.add(path);
            }
        }

        if (iUpLoadDialogManager == null) {
            BaseToastV.getInstance(activity).showToastShort(activity.getString(R.string.error_no_upload));
        } else {
            iUpLoadDialogManager.initUploadDialog(activity);
            iUpLoadDialogManager.setUploadType(UploadConstants.UploadType.Old);
            if (!TextUtils.isEmpty(uploadUrl)) {
                iUpLoadDialogManager.setUploadUrl(uploadUrl);
            }
            // Set before the files are added, so the upload reports to this listener.
            iUpLoadDialogManager.setUploadResultListener(new IUploadResultListener() {

                @Override
                public void onSuccess(List<UploadFileInfo> uploadInfoList) {
                    List<String> networkUrl = new ArrayList<>();
                    for (UploadFileInfo uploadFileInfo : uploadInfoList) {
                        networkUrl.add(uploadFileInfo.getFileNetUrl());
                        Log.e("NewlyNoticeModel", "插入的图片:---" + uploadFileInfo.getFileNetUrl());
                        // Written once per file, so with several files addressInfo ends up holding
                        // the last URL; addressInfo must be non-null whenever an upload succeeds.
                        addressInfo.setAddressUrl(uploadFileInfo.getFileNetUrl());
                    }
                    if (iCallBack != null) {
                        iCallBack.success(networkUrl);
                    }
                }

                @Override
                public void onFail(String msg) {
                    Log.e("NewlyNoticeModel", "---------onFail:" + msg);
                    if (iCallBack != null) {
                        // The failure message is passed on with false as the second argument.
                        iCallBack.fail(msg, false);
                    }
                }

                // Cancelling calls back neither success nor fail.
                @Override
                public void onCancle() {
                }
            });

            List<UploadFileInfo> files = new ArrayList<>();
            for (String path : tempPhone) {
                UploadFileInfo file = new UploadFileInfo();
                file.setFileLocalPath(path);
                file.setUploadFileType(UploadFileType.picture);
                // Each file gets a fresh GUID-based name ending in .jpg, whatever the source
                // format.
                file.setFileName("Img_" + GUID.getGUID() + ".jpg");
                files.add(file);
            }
            if (files.size() != 0) {
                iUpLoadDialogManager.addUploadFiles(files);
            }
        }
    }

    /**
     * Returns the processed temp path, or null for an empty path or when any step throws.
     */
    private String dealWithImage(Activity activity, String cameraPath, int height, int width) {
        FileCache fCache;
        String cametaPathTemp = null;
        if (TextUtils.isEmpty(cameraPath)) {
            return null;
        }

        try {
            // The temp file name is the login user id followed by the current time in
            // milliseconds.
            fCache = FileCache.getInstance(activity);
            //原图存储到temp文件夹中
            cametaPathTemp = fCache.getLocalFileAbsoluteName(ILoginService.getIntance().getLoginUserId() +
                    String.valueOf(System.currentTimeMillis()), FileCache.FileEnum.TEMP);
            ImgHandleUtils.dealWithImage(cameraPath, cametaPathTemp, height, width);
        } catch (Exception e) {
            cametaPathTemp = null;
        }
        return cametaPathTemp;
    }
}
