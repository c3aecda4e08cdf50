/*
 * Connects an audit-submission screen to SubmitAuditModel. The store id and protocol string are
 * read from and written to the model, and submitAudit starts the submission there. The result
 * comes back through the two ISubmitAuditCallback methods, which forward it to the view only when
 * a view callback is set. getViewCallback and getModel fill the two fields, so they must run
 * before the other methods.
 */
package com.jh.live.storeenter.presenter;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseDto;
import com.jh.live.storeenter.interfaces.ISubmitAuditViewCallback;
import com.jh.live.storeenter.model.SubmitAuditModel;
import com.jh.live.storeenter.presenter.callback.ISubmitAuditCallback;

public class SubmitAuditPresenter extends BasePresenter implements ISubmitAuditCallback {

    private ISubmitAuditViewCallback mViewCallback;
    private SubmitAuditModel mModel;

    public SubmitAuditPresenter(Context context, IBaseViewCallback baseViewCallback) {
        super(context, baseViewCallback);
    }

    @Override
    public void getViewCallback() {
        mViewCallback = (ISubmitAuditViewCallback) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        // The model gets this presenter as the target for submitAuditSuccessed and
        // submitAuditFailed, and every accessor above dereferences mModel.
        mModel = new SubmitAuditModel(this);
    }

    public String getProtocol() {
        return mModel.getProtocol();
    }

    public String getmStoreId() {
        return mModel.getmStoreId();
    }

    public void setmStoreId(String mStoreId) {
        mModel.setmStoreId(mStoreId);
    }

    public void submitAudit() {
        mModel.submitAudit();
    }

    @Override
    public void submitAuditSuccessed(ResBusinessLicenseDto data) {
        if (mViewCallback != null)
            mViewCallback.submitAuditSuccessed(data);
    }

    @Override
    public void submitAuditFailed(String msg, boolean isNoNetWork) {
        if (mViewCallback != null)
            mViewCallback.submitAuditFailed(msg, isNoNetWork);
    }

}
