/*
 * Presenter for the export-file history screen: it passes the view's history and retry requests to
 * a PatrolExportFileHistoryModel and relays the model's success and failure callbacks back to the
 * view. Construction through BasePresenter creates the model first and then casts the view
 * callback. Each setter stores a request value locally and also forwards it to the model.
 */
package com.jh.business.persenter;

import android.content.Context;

import com.jh.business.model.PatrolStoreExportHistoryFiles;
import com.jh.business.model.PatrolStoreExportReTryCurrentFile;
import com.jh.business.mvp.interfaces.IBaseViewCallback;
import com.jh.business.mvp.interfaces.PatrolExportFileHistoryCallBack;
import com.jh.business.mvp.interfaces.PatrolExportFileHistoryViewCallBack;
import com.jh.business.mvp.models.PatrolExportFileHistoryModel;

public class PatrolExportFileHistoryPresenter extends BasePresenter implements PatrolExportFileHistoryCallBack {
    /**
     * Both fields are assigned from the superclass constructor through getModel and
     * getViewCallback. They have no initializers, because a field initializer would run after
     * super returns and overwrite those assignments.
     */
    private PatrolExportFileHistoryModel mModel;
    private PatrolExportFileHistoryViewCallBack mViewCallBack;
    /**
     * 门店ID
     */
    private String StoreId;
    /**
     * 开始时间
     */
    private String StartTime;
    /**
     * 结束时间
     */
    private String EndTime;
    /**
     * 每页大小
     */
    private int PageSize;
    /**
     * 当前页
     */
    private int PageIndex;

    private String AppId;

    private String RequestId;

    private String Identity;


    public PatrolExportFileHistoryPresenter(Context context, IBaseViewCallback baseViewCallback) {
        super(context, baseViewCallback);
    }

    @Override
    public void getViewCallback() {
        // The cast throws ClassCastException if the view callback does not implement
        // PatrolExportFileHistoryViewCallBack. A null callback passes the cast, and the null
        // checks below then drop every result.
        mViewCallBack = (PatrolExportFileHistoryViewCallBack) mBaseViewCallback;


    }

    @Override
    public void getModel() {
        mModel = new PatrolExportFileHistoryModel(this);
    }


    /**
     * Delegates to the model; the outcome is reported through the requestPatrolExportFileConfig
     * callbacks below, which carry the history result.
     */
    public void getExportFileHistory() {
        mModel.getExportFileHistory();
    }

    /**
     * The retry outcome is reported through the requestPatrolReTryExportFileConfig callbacks.
     */
    public void getReTryExportFile() {
        mModel.getReTryExportFile();
    }

    @Override
    public void requestPatrolExportFileConfigSuc(PatrolStoreExportHistoryFiles bean) {
        if (mViewCallBack != null) {
            mViewCallBack.getPatrolExportFileConfigSuc(bean);
        }
    }

    /**
     * isNoNetWork is passed through unchanged, so the view receives the same failure flag the
     * model reported.
     */
    @Override
    public void requestPatrolExportFileConfigFail(String msg, boolean isNoNetWork) {
        if (mViewCallBack != null) {
            mViewCallBack.getPatrolExportFileConfigFail(msg, isNoNetWork);
        }
    }

    @Override
    public void requestPatrolReTryExportFileConfigSuc(PatrolStoreExportReTryCurrentFile bean) {
        if (mViewCallBack != null) {
            mViewCallBack.getPatrolReTryExportFileConfigSuc(bean);
        }
    }

    @Override
    public void requestPatrolReTryExportFileConfigFail(String msg, boolean isNoNetWork) {
        if (mViewCallBack != null) {
            mViewCallBack.getPatrolReTryExportFileConfigFail(msg, isNoNetWork);
        }
    }

    public String getStoreId() {
        return StoreId;
    }

    /**
     * Every setter here follows this pattern: the getter returns the presenter's copy, and the
     * model receives the same value. mModel is already set by the constructor, so the forward
     * cannot meet a null model.
     */
    public void setStoreId(String storeId) {
        StoreId = storeId;
        mModel.setStoreId(storeId);
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
        mModel.setStartTime(startTime);
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
        mModel.setEndTime(endTime);

    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
        mModel.setPageSize(pageSize);
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
        mModel.setPageIndex(pageIndex);
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;

        mModel.setAppId(appId);
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
        mModel.setRequestId(requestId);

    }

    public String getIdentity() {
        return Identity;
    }

    public void setIdentity(String identity) {
        Identity = identity;
        mModel.setIdentity(identity);

    }
}
