/*
 * Builds and queues two network requests for patrol store exports: fetching the store's export
 * configuration and committing a new export job. Callers set the filter fields (store, dates,
 * template remark, identity, extra conditions) through setters before calling a request method,
 * because each task's initRequest reads them through getters when it builds the body. Both task
 * callbacks route results to the presenter callback cast in getPresenterCallback: a response whose
 * success flag is false becomes a failure with its message and no-network false, while transport
 * failures pass through unchanged. Every dispatch is skipped while the callback is null.
 */
package com.jh.business.mvp.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.model.PatrolStoreExportConfigFiles;
import com.jh.business.model.PatrolStoreExportCurrentFile;
import com.jh.business.model.ReqPatrolStoreExportConfigFiles;
import com.jh.business.model.ReqPatrolStoreExportCurrentFile;
import com.jh.business.mvp.interfaces.IBasePresenterCallback;
import com.jh.business.mvp.interfaces.ICallBack;
import com.jh.business.mvp.interfaces.PatrolExportFileConfigCallBack;
import com.jh.business.task.GetExportFileCommitTask;
import com.jh.business.task.GetExportFileConfigTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;

import java.util.ArrayList;

public class PatrolExportFileConfigModel extends BaseModel {
    /**
     * Set from the constructor through getPresenterCallback or replaced through setmCallback;
     * while it is null, results of both requests are dropped.
     */
    private PatrolExportFileConfigCallBack mCallback;
    private String userId; //用户id
    private String orgId; //当前登录组织
    private String storeId; //门店ID
    private String appId;  //AppID
    /**
     * Extra export conditions, copied into the commit request as its SfrtLst; null until
     * setParamList is called.
     */
    private ArrayList<ReqPatrolStoreExportCurrentFile.SfrtLstBean> paramList;
    /**
     * Start and end of the creation date range sent with a commit, kept as strings and passed
     * through without formatting.
     */
    private String start;
    private String end;
    /**
     * Sent as the commit's template remark.
     */
    private String TempRemark;
    private String Identity;


    public PatrolExportFileConfigModel(IBasePresenterCallback pCallback) {
        super(pCallback);
    }

    @Override
    public void getPresenterCallback() {
        // Throws ClassCastException if the callback handed to the constructor does not implement
        // PatrolExportFileConfigCallBack.
        this.mCallback = (PatrolExportFileConfigCallBack) mBasePresenterCallback;
    }

    /**
     * Queues an asynchronous config fetch and returns at once; the outcome arrives later through
     * mCallback.
     */
    public void getExportFileConfig() {
        GetExportFileConfigTask getSChatTask = new GetExportFileConfigTask(AppSystem.getInstance().getContext(), new ICallBack<PatrolStoreExportConfigFiles>() {
            @Override
            public void success(PatrolStoreExportConfigFiles obj) {
                // A response that arrived but reports failure counts as a server-side error, so
                // the no-network flag is false and the server message is forwarded.
                if (obj.isIsSuccess()) {
                    if (mCallback != null) {
                        mCallback.requestPatrolExportFileConfigSuc(obj);
                    }
                } else {
                    if (mCallback != null) {
                        mCallback.requestPatrolExportFileConfigFail(obj.getMessage(), false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // Transport errors keep the task's own no-network flag so the presenter can tell
                // offline from other failures.
                if (mCallback != null) {
                    mCallback.requestPatrolExportFileConfigFail(errMsg, isNoNetWork);
                }
            }
        }) {
            @Override
            public ReqPatrolStoreExportConfigFiles initRequest() {
                // The app id is read from AppSystem at build time rather than from this model's
                // appId field.
                String appId = AppSystem.getInstance().getAppId();
                ReqPatrolStoreExportConfigFiles exportReq = new ReqPatrolStoreExportConfigFiles();
                ReqPatrolStoreExportConfigFiles.CommonParamBean commonParam = new ReqPatrolStoreExportConfigFiles.CommonParamBean();
                commonParam.setAppId(appId);
                // Uses whatever storeId holds when the request is built, so setStoreId should come
                // before this method.
                commonParam.setStoreId(getStoreId());
                exportReq.setCommonParam(commonParam);
                return exportReq;
            }
        };
        // Hands the task to the shared executor; results come back through the ICallBack above.
        JHTaskExecutor.getInstance().addTask(getSChatTask);
    }

    /**
     * Queues the export commit, built from the filter fields currently set on this model.
     */
    public void getCommitExportFile() {
        GetExportFileCommitTask getExportFileCommitTask = new GetExportFileCommitTask(AppSystem.getInstance().getContext(), new ICallBack<PatrolStoreExportCurrentFile>() {
            @Override
            public void success(PatrolStoreExportCurrentFile obj) {
                // Same success-flag check as the config fetch, but routed to the commit methods of
                // the callback.
                if (obj.isIsSuccess()) {
                    if (mCallback != null) {
                        mCallback.requestPatrolCommitExportFileSuc(obj);
                    }
                } else {
                    if (mCallback != null) {
                        mCallback.requestPatrolCommitExportFileFail(obj.getMessage(), false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mCallback != null) {
                    mCallback.requestPatrolCommitExportFileFail(errMsg, isNoNetWork);
                }
            }
        }) {
            @Override
            public ReqPatrolStoreExportCurrentFile initRequest() {
                ReqPatrolStoreExportCurrentFile req = new ReqPatrolStoreExportCurrentFile();
                // The creator id sent below is the last logged-in user id from the login service,
                // not the userId field.
                String loginId = ILoginService.getIntance().getLastUserId();
                ContextDTO.getInstance().getLoginOrg();
                // As in the config request, the app id comes from AppSystem rather than the
                // model's field.
                String appId = AppSystem.getInstance().getAppId();
                req.setAppId(appId);
                req.setStartTime(getStart());//创建起始日期
                req.setEndTime(getEnd()); //创建截止日期
                req.setStoreId(getStoreId()); //门店id
                req.setSubId(loginId);// 创建人id
                req.setTempRemark(getTempRemark()); //模板id
                req.setIdentity(getIdentity());
                // Null if setParamList was never called.
                req.setSfrtLst(getParamList());//其余导出条件
                return req;
            }
        };
        // Queued on the shared executor; the outcome reaches the requestPatrolCommitExportFile
        // pair of mCallback.
        JHTaskExecutor.getInstance().addTask(getExportFileCommitTask);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public PatrolExportFileConfigCallBack getmCallback() {
        return mCallback;
    }

    /**
     * Replaces the callback cast at construction; passing null stops delivery of both requests'
     * results.
     */
    public void setmCallback(PatrolExportFileConfigCallBack mCallback) {
        this.mCallback = mCallback;
    }

    public ArrayList<ReqPatrolStoreExportCurrentFile.SfrtLstBean> getParamList() {
        return paramList;
    }

    public void setParamList(ArrayList<ReqPatrolStoreExportCurrentFile.SfrtLstBean> paramList) {
        this.paramList = paramList;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getTempRemark() {
        return TempRemark;
    }

    public void setTempRemark(String tempRemark) {
        TempRemark = tempRemark;
    }

    public String getIdentity() {
        return Identity;
    }

    public void setIdentity(String identity) {
        Identity = identity;
    }
}
