/*
 * Builds and queues two network requests for patrol store export history: a paged list of past
 * exports and a retry of one earlier export by its request id. Callers set paging, date range,
 * store, app id and identity, or the request id, through setters before calling the matching
 * method, since each initRequest reads the fields through getters. Results go to the presenter
 * callback cast in getPresenterCallback; a response whose success flag is false is reported as a
 * failure with its message and no-network false, and dispatch is skipped while the callback is
 * null.
 */
package com.jh.business.mvp.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.model.PatrolStoreExportHistoryFiles;
import com.jh.business.model.PatrolStoreExportReTryCurrentFile;
import com.jh.business.model.ReqPatrolStoreExportHistoryFiles;
import com.jh.business.model.ReqPatrolStoreReTryExportCurrentFile;
import com.jh.business.mvp.interfaces.IBasePresenterCallback;
import com.jh.business.mvp.interfaces.ICallBack;
import com.jh.business.mvp.interfaces.PatrolExportFileHistoryCallBack;
import com.jh.business.task.GetExportFileHistoryTask;
import com.jh.business.task.GetReTryExportFileCommitTask;
import com.jh.common.app.application.AppSystem;

public class PatrolExportFileHistoryModel extends BaseModel {
    /**
     * Narrowed from the base callback in the constructor or replaced through setmCallback; null
     * drops all results.
     */
    private PatrolExportFileHistoryCallBack mCallback;
    private String userId; //用户id
    private String orgId; //当前登录组织
    private String storeId; //门店ID
    private String appId;  //AppID
    /**
     * Date range of the history query, passed through as strings.
     */
    private String StartTime;
    private String EndTime;
    /**
     * Being ints, PageSize and PageIndex are 0 until set, and both are copied unchanged into the
     * paging DTO, so an unset model asks for page 0 of size 0.
     */
    private int PageSize;
    private int PageIndex;
    private String RequestId;  //根据申请单号去重新申请
    private String Identity;


    public PatrolExportFileHistoryModel(IBasePresenterCallback pCallback) {
        super(pCallback);
    }

    @Override
    public void getPresenterCallback() {
        // Throws ClassCastException if the callback handed to the constructor does not implement
        // PatrolExportFileHistoryCallBack.
        this.mCallback = (PatrolExportFileHistoryCallBack) mBasePresenterCallback;
    }

    /**
     * Queues the history page request; its outcome reaches the requestPatrolExportFileConfig pair
     * of mCallback.
     */
    public void getExportFileHistory() {
        GetExportFileHistoryTask getSChatTask = new GetExportFileHistoryTask(AppSystem.getInstance().getContext(), new ICallBack<PatrolStoreExportHistoryFiles>() {
            @Override
            public void success(PatrolStoreExportHistoryFiles obj) {
                // A response that arrived but reports failure is forwarded as a failure with the
                // server message and no-network false.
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
                // Transport errors pass the task's no-network flag through unchanged.
                if (mCallback != null) {
                    mCallback.requestPatrolExportFileConfigFail(errMsg, isNoNetWork);
                }
            }
        }) {
            @Override
            public ReqPatrolStoreExportHistoryFiles initRequest() {
                ReqPatrolStoreExportHistoryFiles req = new ReqPatrolStoreExportHistoryFiles();
                ReqPatrolStoreExportHistoryFiles.PagerDtoBean pagerDtoBean = new ReqPatrolStoreExportHistoryFiles.PagerDtoBean();
                // Unlike the config model, this request takes the app id from the model field, so
                // setAppId must be called first or null is passed here.
                pagerDtoBean.setAppId(getAppId());
                pagerDtoBean.setStoreId(getStoreId());
                pagerDtoBean.setStartTime(getStartTime());
                pagerDtoBean.setEndTime(getEndTime());
                // Paging values are forwarded as set, so the caller decides which page and how
                // many rows each request asks for.
                pagerDtoBean.setPageIndex(getPageIndex());
                pagerDtoBean.setPageSize(getPageSize());
                pagerDtoBean.setIdentity(getIdentity());
                req.setPagerDto(pagerDtoBean);
                return req;
            }
        };
        JHTaskExecutor.getInstance().addTask(getSChatTask);
    }

    /**
     * Queues a retry of one earlier export; only RequestId goes into this request, and the outcome
     * reaches the ReTry pair of mCallback.
     */
    public void getReTryExportFile() {
        GetReTryExportFileCommitTask getReTryExportFileCommitTask = new GetReTryExportFileCommitTask(AppSystem.getInstance().getContext(), new ICallBack<PatrolStoreExportReTryCurrentFile>() {
            @Override
            public void success(PatrolStoreExportReTryCurrentFile obj) {
                // Same success-flag check as the history request, but routed to the retry methods.
                if (obj.isIsSuccess()) {
                    if (mCallback != null) {
                        mCallback.requestPatrolReTryExportFileConfigSuc(obj);
                    }
                } else {
                    if (mCallback != null) {
                        mCallback.requestPatrolReTryExportFileConfigFail(obj.getMessage(), false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mCallback != null) {
                    mCallback.requestPatrolReTryExportFileConfigFail(errMsg, isNoNetWork);
                }
            }
        }) {
            @Override
            public ReqPatrolStoreReTryExportCurrentFile initRequest() {
                ReqPatrolStoreReTryExportCurrentFile req = new ReqPatrolStoreReTryExportCurrentFile();
                // A null RequestId is passed on if setRequestId was not called before this method.
                req.setRequestId(getRequestId());
                return req;
            }
        };
        // Queued on the shared executor; the result arrives asynchronously through the ICallBack
        // above.
        JHTaskExecutor.getInstance().addTask(getReTryExportFileCommitTask);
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

    public PatrolExportFileHistoryCallBack getmCallback() {
        return mCallback;
    }

    /**
     * Replaces the callback cast at construction; passing null stops delivery of both requests'
     * results.
     */
    public void setmCallback(PatrolExportFileHistoryCallBack mCallback) {
        this.mCallback = mCallback;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public String getIdentity() {
        return Identity;
    }

    public void setIdentity(String identity) {
        Identity = identity;
    }
}
