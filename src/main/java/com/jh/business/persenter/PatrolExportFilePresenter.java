/*
 * Presenter for the export-file configuration screen. It fetches the export configuration and
 * commits an export request through a PatrolExportFileConfigModel, then forwards the model's four
 * success and failure callbacks to the view. The BasePresenter constructor creates the model and
 * then casts the view callback, in that order. The setters keep the request parameters (user,
 * organisation, store, time range, remark and item list) both here and in the model.
 */
package com.jh.business.persenter;

import android.content.Context;

import com.jh.business.model.PatrolStoreExportConfigFiles;
import com.jh.business.model.PatrolStoreExportCurrentFile;
import com.jh.business.model.ReqPatrolStoreExportCurrentFile;
import com.jh.business.mvp.interfaces.IBaseViewCallback;
import com.jh.business.mvp.interfaces.PatrolExportFileConfigCallBack;
import com.jh.business.mvp.interfaces.PatrolExportFileConfigViewCallBack;
import com.jh.business.mvp.models.PatrolExportFileConfigModel;

import java.util.ArrayList;

public class PatrolExportFilePresenter extends BasePresenter implements PatrolExportFileConfigCallBack {


    /**
     * Set during the superclass constructor, so these fields must stay without initializers;
     * otherwise the assignments would be overwritten once super returns.
     */
    private PatrolExportFileConfigModel mModel;
    private PatrolExportFileConfigViewCallBack mViewCallBack;

    private String userId;
    /**
     * 企业Id
     */
    private String orgId;

    private String storeId;

    private String appId;

    private ArrayList<ReqPatrolStoreExportCurrentFile.SfrtLstBean> paramList;


    private String start;

    private String end;

    private String TempRemark;

    private String Identity;


    public PatrolExportFilePresenter(Context context, IBaseViewCallback mBaseViewCallback) {
        super(context, mBaseViewCallback);
    }

    @Override
    public void getViewCallback() {
        // Throws ClassCastException when the view callback is of another type. With a null
        // callback, the null checks below discard every result.
        mViewCallBack = (PatrolExportFileConfigViewCallBack) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        mModel = new PatrolExportFileConfigModel(this);

    }

    /**
     * Delegates to the model; the configuration arrives in requestPatrolExportFileConfigSuc or
     * requestPatrolExportFileConfigFail.
     */
    public void getExportFileConfig() {
        mModel.getExportFileConfig();
    }

    /**
     * The commit outcome arrives in requestPatrolCommitExportFileSuc or Fail, which the view
     * receives as its CommitExportFileConfig methods.
     */
    public void getCommitExportFile() {
        mModel.getCommitExportFile();
    }

    @Override
    public void requestPatrolExportFileConfigSuc(PatrolStoreExportConfigFiles bean) {
        if (mViewCallBack != null) {
            mViewCallBack.getPatrolExportFileConfigSuc(bean);
        }
    }

    @Override
    public void requestPatrolExportFileConfigFail(String msg, boolean isNoNetWork) {
        if (mViewCallBack != null) {
            mViewCallBack.getPatrolExportFileConfigFail(msg, isNoNetWork);
        }
    }

    @Override
    public void requestPatrolCommitExportFileSuc(PatrolStoreExportCurrentFile bean) {
        if (mViewCallBack != null) {
            mViewCallBack.getPatrolCommitExportFileConfigSuc(bean);
        }
    }

    @Override
    public void requestPatrolCommitExportFileFail(String msg, boolean isNoNetWork) {
        if (mViewCallBack != null) {
            mViewCallBack.getPatrolCommitExportFileConfigFail(msg, isNoNetWork);
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        mModel.setUserId(userId);
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
        mModel.setOrgId(orgId);
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;

        mModel.setStoreId(storeId);

    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
        mModel.setAppId(appId);

    }

    public ArrayList<ReqPatrolStoreExportCurrentFile.SfrtLstBean> getParamList() {
        return paramList;
    }

    /**
     * The presenter keeps the caller's list reference rather than a copy, so later changes by the
     * caller show through getParamList.
     */
    public void setParamList(ArrayList<ReqPatrolStoreExportCurrentFile.SfrtLstBean> paramList) {
        this.paramList = paramList;
        mModel.setParamList(paramList);
    }

    public String getStart() {
        return start;
    }

    /**
     * start and end are plain strings; no format is checked here before they reach the model.
     */
    public void setStart(String start) {
        this.start = start;
        mModel.setStart(start);

    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
        mModel.setEnd(end);
    }

    public String getTempRemark() {
        return TempRemark;
    }

    /**
     * Like the other setters, this keeps the value for the getter and hands it to the model
     * created in the constructor.
     */
    public void setTempRemark(String tempRemark) {
        TempRemark = tempRemark;
        mModel.setTempRemark(tempRemark);
    }

    public String getIdentity() {
        return Identity;
    }

    public void setIdentity(String identity) {
        Identity = identity;
        mModel.setIdentity(identity);
    }
}
