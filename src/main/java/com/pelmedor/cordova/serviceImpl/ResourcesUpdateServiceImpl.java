/*
 * Decides, when a module page is opened, whether a newer resource package should be offered.
 * update reads version info cached in VersionManager. With that info, dealUpdateInfo compares
 * versions. Without it, getUpdateFromService requests the info through VersionServiceImplOA, and
 * the comparison runs on arrival only when the page is absent. A newer version goes to
 * downloadNotify, which shows the H5UpDataUtil update view, or for an existing page with an
 * optional update only reports success.
 */
package com.pelmedor.cordova.serviceImpl;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.login.callback.ICallBack;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.util.GsonUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.cordova.Constant;
import com.pelmedor.cordova.cache.CopyStatusManager;
import com.pelmedor.cordova.cache.VersionManager;
import com.pelmedor.cordova.common.ComAddressUtil;
import com.pelmedor.cordova.common.CordovaVersionUtil;
import com.pelmedor.cordova.core.IVersionCallBack;
import com.pelmedor.cordova.core.IVersionService;
import com.pelmedor.cordova.download.H5UpDataUtil;
import com.pelmedor.cordova.dto.VersionRep;
import com.pelmedor.cordova.task.VersionTask;

/**
 * 资源更新接口
 */
public class ResourcesUpdateServiceImpl {
    private boolean popUp;//拷贝完成时是否直接打开页面

    public void setPopUp(boolean popUp ){
        this.popUp = popUp;
    }

    /***
     * h5不存在
     * @param activity
     * @param comName
     * @param url
     * @param callBack
     */
    public void updateWithH5NotExist(Activity activity,String comName,String url,ICallBack<String> callBack){

        // Success is reported before any check, and update may report it again, so a caller can
        // see success more than once per call.
        if(callBack!= null){
                callBack.success(true);
        }

        // Status 2 means the package copy has finished. With popUp set, the page opens directly
        // and no update check runs.
        if(CopyStatusManager.getInstance().getComCopyStatus(comName) == 2
                && popUp) {
            JHWebReflection.startJHWebview(activity, new JHWebViewData(url, ""), true);
        }else if(callBack != null) {
            update(activity, comName, false,callBack);
        }else {
            update(activity, comName, false,null);
        }
    }

    /***
     * h5存在
     * @param activity
     * @param comName
     * @param callBack
     */
    public void updateWithH5Exist(Activity activity,String comName,ICallBack<String> callBack){
        update(activity, comName, true, callBack);
    }

    private void update(Activity activity,String comName,boolean h5Exist,ICallBack<String> callBack){
        String uInfo  = VersionManager.getInstance().getUpdateInfo(comName);
        if(!TextUtils.isEmpty(uInfo)){//存在更新版本信息,判断是否是最新版本
            dealUpdateInfo(activity,uInfo,comName,h5Exist,callBack);
        }else {//不存在更新版本信息,重新请求  模板包 更新版本信息
            if(callBack != null){
                callBack.success(true);
            }
            // A request is sent only when VersionManager marks the module as needing an update.
            // Otherwise nothing happens after the success call above.
            getUpdateFromService(activity, comName,h5Exist,callBack);
        }
    }
    private void dealUpdateInfo(Activity activity,String uInfo,String comName,boolean h5Exist,ICallBack<String> callBack){
        if(!TextUtils.isEmpty(uInfo)) {//更新版本信息存在
            VersionRep rep = GsonUtil.parseMessage(uInfo, VersionRep.class);
            if(rep!= null){
                String oldVersion = CordovaVersionUtil.getVersion(comName,ComAddressUtil.SD_FORMAL);
                String newVersion = rep.getVersion();
                if(!TextUtils.isEmpty(newVersion)) {
                    // No local version means nothing is installed, so any remote version is
                    // offered.
                    if(TextUtils.isEmpty(oldVersion)){
                        downloadNotify(activity,rep,h5Exist,callBack);
                        return;
                    }else {
                        // Versions are compared as integers after the dots are removed. For
                        // example, 1.0.2 becomes 102 and 1.0.3 becomes 103, and because 103 > 102
                        // downloadNotify runs.
                        oldVersion = oldVersion.replace(".", "");
                        newVersion = newVersion.replace(".", "");
                        int lVersion,nVersion;
                        // A version that is not a number makes valueOf throw. The empty catch
                        // skips the comparison and falls through to the final success call.
                        try {
                            lVersion = Integer.valueOf(oldVersion);
                            nVersion = Integer.valueOf(newVersion);
                            if (nVersion > lVersion) {
                                downloadNotify(activity, rep, h5Exist, callBack);
                                return;
                            }else{//判断为已经是最新版本
                                // When the remote version is not newer, the module is marked as
                                // copied and control falls through to the success call.
                                CopyStatusManager.getInstance().saveComCopyStatus(comName,2);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        if(callBack != null){
            callBack.success(true);
        }
    }

    private void getUpdateFromService(Activity activity,String comName,boolean h5Exist,ICallBack<String> iCallBack){
        if (VersionManager.getInstance()
                .isNeedUpdate(comName)) {
            IVersionCallBack callBack = new IVersionCallBack() {

                @Override
                public void success(String versionRep) {
                    VersionManager.getInstance().saveUpdateInfo(comName,versionRep);
                    // With the page present, the info is only stored for a later call. The
                    // comparison runs immediately only when the page is missing.
                    if(!h5Exist) {
                        dealUpdateInfo(activity,versionRep,comName,h5Exist,iCallBack);
                    }
                }

                @Override
                public void fail(String errorMessage) {

                }
            };
            VersionTask versionTask;
            IVersionService vService = new VersionServiceImplOA();
            versionTask = new VersionTask(vService, callBack);
            JHTaskExecutor.getInstance().addTask(versionTask);
        }
    }

    private void downloadNotify(Activity activity,VersionRep rep,boolean h5Exist,ICallBack<String> callBack){
        // When the activity is gone nothing is shown, and the callback is not called.
        if(activity != null && !activity.isFinishing()) {
            // An optional update for an existing page, with Constant.menuFirst false, only reports
            // success. A forced update (isforce "1") or a missing page shows the update view,
            // which receives the callback.
            if(h5Exist && !Constant.menuFirst&& !"1".equals(rep.getIsforce())){
                if(callBack != null){
                    callBack.success(true);
                }
            }else {
                H5UpDataUtil h5UpDataUtil = new H5UpDataUtil(activity);
                if(callBack != null){
                    h5UpDataUtil.setOperateCallBack(callBack);
                }
                h5UpDataUtil.initView(rep, 1);
            }
        }
    }
}
