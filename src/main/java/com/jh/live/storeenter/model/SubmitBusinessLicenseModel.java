/*
 * Loads and submits a store's business license through two queued tasks, reporting each outcome
 * through the presenter callback. The caller fills the form object returned by getmInfo;
 * submitLicense checks it locally, then builds the request from a fresh copy of it. A successful
 * submit writes the returned store id into both mStoreId and the form, so later requests carry it.
 */
package com.jh.live.storeenter.model;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.storeenter.dto.req.ReqBusinessLicenseDto;
import com.jh.live.storeenter.dto.req.ReqSubmitBusinessLicenseDto;
import com.jh.live.storeenter.dto.req.ReqSubmitBusinessLicenseInfoDto;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseDto;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseInfoDto;
import com.jh.live.storeenter.presenter.callback.ISubmitBusinessLicenseCallback;
import com.jh.live.storeenter.task.GetBusinessLicenseTask;
import com.jh.live.storeenter.task.SubmitBusinessLicenseTask;
import com.jh.live.tasks.callbacks.ICallBack;

public class SubmitBusinessLicenseModel extends BaseModel {

	private ISubmitBusinessLicenseCallback mCallback;
	private String mStoreId;
	private int mStoreStatus = 0;
	/**
	 * Form state owned by this model; the caller edits it in place through getmInfo.
	 */
	private ReqSubmitBusinessLicenseInfoDto mInfo = new ReqSubmitBusinessLicenseInfoDto();

	public SubmitBusinessLicenseModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (ISubmitBusinessLicenseCallback) mBasePresenterCallback;
	}

	public String getmStoreId() {
		return mStoreId;
	}

	public void setmStoreId(String mStoreId) {
		this.mStoreId = mStoreId;
	}

	public int getmStoreStatus() {
		return mStoreStatus;
	}

	public void setmStoreStatus(int mStoreStatus) {
		this.mStoreStatus = mStoreStatus;
	}

	public ReqSubmitBusinessLicenseInfoDto getmInfo() {
		return mInfo;
	}

	public void requestLicense() {
		GetBusinessLicenseTask task = new GetBusinessLicenseTask(
				AppSystem.getInstance().getContext(),
				new ICallBack<ResBusinessLicenseInfoDto>() {

					@Override
					public void success(ResBusinessLicenseInfoDto obj) {
						if (obj.isIsSuccess()) {
							if (mCallback != null) {
								mCallback.requestLicenseSuccessed(obj);
							}
						} else {
							if (mCallback != null) {
								mCallback
										.requestLicenseFailed(obj.getMessage(),
												false);
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if (mCallback != null) {
							mCallback.requestLicenseFailed(errMsg,
									isNoNetWork);
						}
					}
				}) {

			@Override
			public ReqBusinessLicenseDto initRequest() {
				ReqBusinessLicenseDto req = new ReqBusinessLicenseDto();
				req.setStoreId(mStoreId);
				req.setStoreStatus(mStoreStatus);
				// The claim flag is read from the form, so it must be set on getmInfo before
				// requestLicense.
				req.setIsClaim(mInfo.getIsClaim());
				req.setUserId(ContextDTO.getCurrentUserId());
				return req;
			}

		};
		JHTaskExecutor.getInstance().addTask(task);
	}

	public void submitLicense() {
		// License fields are required only when licenseReplying is "0"; checks run in order and
		// stop at the first gap, so the user sees one message at a time.
		if (mInfo.getLicenseReplying().equals("0")) {
			if (TextUtils.isEmpty(mInfo.getLicenseUrl())) {
				if (mCallback != null) {
					mCallback.submitLicenseFailed("请上传许可证图片", false);
				}
				return;
			}

			if (TextUtils.isEmpty(mInfo.getLicenseCode())) {
				if (mCallback != null) {
					mCallback.submitLicenseFailed("请输入许可证编号", false);
				}
				return;
			}

			if (TextUtils.isEmpty(mInfo.getLicenseDate())) {
				if (mCallback != null) {
					mCallback.submitLicenseFailed("请选择许可证有效期", false);
				}
				return;
			}
		}

		// Company name is required whatever licenseReplying holds.
		if (TextUtils.isEmpty(mInfo.getCompanyName())) {
			if (mCallback != null) {
				mCallback.submitLicenseFailed("请输入许可证上的单位名称", false);
			}
			return;
		}

		SubmitBusinessLicenseTask task = new SubmitBusinessLicenseTask(
				AppSystem.getInstance().getContext(),
				new ICallBack<ResBusinessLicenseDto>() {

					@Override
					public void success(ResBusinessLicenseDto obj) {
						if (obj.isIsSuccess()) {
							// Keeps the id assigned by the server for later calls on this model.
							mStoreId = obj.getStoreId();
							mInfo.setStoreId(obj.getStoreId());
							if (mCallback != null) {
								mCallback.submitLicenseSuccessed(obj);
							}
						} else {
							if (mCallback != null) {
								mCallback.submitLicenseFailed(obj.getMessage(),
										false);
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if (mCallback != null) {
							mCallback.submitLicenseFailed(errMsg, isNoNetWork);
						}
					}
				}) {

			@Override
			public ReqSubmitBusinessLicenseDto initRequest() {
				ReqSubmitBusinessLicenseDto req = new ReqSubmitBusinessLicenseDto();
				req.setAppId(AppSystem.getInstance().getAppId());
				req.setUserId(ContextDTO.getCurrentUserId());
				req.setStoreStatus(mStoreStatus);

				// Syncs the form's id with mStoreId before copying, so the request carries the
				// latest id.
				mInfo.setStoreId(mStoreId);

				ReqSubmitBusinessLicenseInfoDto temp = new ReqSubmitBusinessLicenseInfoDto();
				temp.setCompanyName(mInfo.getCompanyName());
				temp.setIsClaim(mInfo.getIsClaim());
				// With licenseReplying "1" the license code, url and expiry go out as empty
				// strings even if the form holds values; licenseDate maps to LicenseExpire.
				if (mInfo.getLicenseReplying().equals("0")) {
					temp.setLicenseCode(mInfo.getLicenseCode());
					temp.setLicenseUrl(mInfo.getLicenseUrl());
					temp.setLicenseExpire(mInfo.getLicenseDate());
				} else {
					temp.setLicenseCode("");
					temp.setLicenseUrl("");
					temp.setLicenseExpire("");
				}
				temp.setLicenseReplying(mInfo.getLicenseReplying());
				temp.setStoreId(mInfo.getStoreId());
				req.setInfo(temp);
				return req;
			}

		};
		JHTaskExecutor.getInstance().addTask(task);
	};
}
