/*
 * Presenter for submitting a complaint. Each setter writes its value straight into the request DTO
 * that ComplaintModel returns from getmReqSubDto: shop app id, store id, comment level, comment
 * ids or operate type. submitComplaint then hands only the remark to the model. The model reports
 * back through submitComplaintSuccessed or submitComplaintFailed, and these reach the view only
 * when a view callback is set. getModel must run before any setter, because each one dereferences
 * mModel.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.IComplaintViewCallback;
import com.jh.live.models.ComplaintModel;
import com.jh.live.personals.callbacks.IComplaintCallback;

import java.util.ArrayList;

/**
 * @desc 提交投诉
 */
public class ComplaintPresenter extends BasePresenter implements
		IComplaintCallback {
	private ComplaintModel mModel;
	private IComplaintViewCallback mViewCallback;

	public ComplaintPresenter(Context mContext,
			IBaseViewCallback baseViewCallback) {
		super(mContext, baseViewCallback);
	}

	@Override
	public void getViewCallback() {
		mViewCallback = (IComplaintViewCallback) mBaseViewCallback;

	}

	@Override
	public void getModel() {
		mModel = new ComplaintModel(this);
	}

	public void setShopAppId(String shopAppId) {
		mModel.getmReqSubDto().setShopAppId(shopAppId);
	}

	public void setStoreId(String storeId) {
		mModel.getmReqSubDto().setStoreId(storeId);
	}

	public void setCommentLevel(String commentLevel) {
		mModel.getmReqSubDto().setCommentLevel(commentLevel);
	}

	public void setCommentIds(ArrayList<String> commentIds) {
		mModel.getmReqSubDto().setCommentIds(commentIds);
	}
	public ArrayList<String> getCommentIds(){
		 return mModel.getmReqSubDto().getCommentIds();
	}

	public void setOperateType(String operateType) {
		mModel.getmReqSubDto().setOperateType(operateType);
	}

	/**
	 * The remark is the only value passed here, so every other field has to be set on the DTO
	 * before this call.
	 */
	public void submitComplaint(String remark) {
		mModel.submitComplaint(remark);
	}

	@Override
	public void submitComplaintSuccessed() {
		if (mViewCallback != null) {
			mViewCallback.submitComplaintSuccessed();
		}
	}

	@Override
	public void submitComplaintFailed(String erroeMsg, boolean isNoNetWork) {
		// isNoNetWork is passed through unchanged, so the view can tell a missing connection apart
		// from an error message.
		if (mViewCallback != null) {
			mViewCallback.submitComplaintFailed(erroeMsg, isNoNetWork);
		}
	}
}
