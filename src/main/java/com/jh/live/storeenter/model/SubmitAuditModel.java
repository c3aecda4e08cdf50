/*
 * Sends a store to audit after a local check that a store id is set, and reports the outcome
 * through the presenter callback. A response that arrives but has isIsSuccess false is reported as
 * a failure with its own message and the no-network flag false.
 */
package com.jh.live.storeenter.model;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.storeenter.dto.req.ReqSubmitAuditDto;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseDto;
import com.jh.live.storeenter.presenter.callback.ISubmitAuditCallback;
import com.jh.live.storeenter.task.SubmitAuditTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.utils.HttpUtils;

public class SubmitAuditModel extends BaseModel {

	private ISubmitAuditCallback mCallback;
	private String mStoreId;

	public SubmitAuditModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (ISubmitAuditCallback) mBasePresenterCallback;
	}

	public String getmStoreId() {
		return mStoreId;
	}

	public void setmStoreId(String mStoreId) {
		this.mStoreId = mStoreId;
	}

	public String getProtocol() {
		return HttpUtils.BusinessEnterHtmlUrl();
	}

	public void submitAudit() {
		// An empty message means the check passed; otherwise the message is reported as a failure
		// and no task is queued.
		String msg = checkCanSubmit();
		if (!TextUtils.isEmpty(msg)) {
			if (mCallback != null) {
				mCallback.submitAuditFailed(msg, false);
			}
			return;
		}

		SubmitAuditTask task = new SubmitAuditTask(
				AppSystem.getInstance().getContext(),
				new ICallBack<ResBusinessLicenseDto>() {

					@Override
					public void success(ResBusinessLicenseDto obj) {
						// A delivered response can still be a rejection, so the success flag
						// decides which callback runs.
						if (obj.isIsSuccess()) {
							if (mCallback != null) {
								mCallback.submitAuditSuccessed(obj);
							}
						} else {
							if (mCallback != null) {
								mCallback.submitAuditFailed(obj.getMessage(),
										false);
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if (mCallback != null) {
							mCallback.submitAuditFailed(errMsg, isNoNetWork);
						}
					}
				}) {

			@Override
			public ReqSubmitAuditDto initRequest() {
				ReqSubmitAuditDto req = new ReqSubmitAuditDto();
				req.setStoreId(mStoreId);
				return req;
			}

		};
		JHTaskExecutor.getInstance().addTask(task);
	};

	/**
	 * Returns the text to show the user, or an empty string when mStoreId is non-empty.
	 */
	private String checkCanSubmit() {
		if (TextUtils.isEmpty(mStoreId)) {
			return "门店信息错误！";
		}
		return "";
	};
}
