/*
 * Presenter for the complaint record list. It passes app id, shop app id and store id to
 * ComplaintRecordModel, then asks for the first page with refreshRecord or the next page with
 * loadMoreRecord. The presenter holds no paging state of its own. It relays requestRecordSuccessed
 * and requestRecordFailed to the view and keeps isRefresh, so the view knows which kind of request
 * produced the data.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.IComplaintRecordViewCallback;
import com.jh.live.models.ComplaintRecordModel;
import com.jh.live.personals.callbacks.IComplaintRecordCallback;
import com.jh.live.tasks.dtos.results.ResComplaintRecordDto;

/**
 * @description 投诉记录
 */
public class ComplaintRecordPresenter extends BasePresenter implements
		IComplaintRecordCallback {
	private ComplaintRecordModel mModel;
	private IComplaintRecordViewCallback mViewCallback;

	public ComplaintRecordPresenter(Context mContext,
			IBaseViewCallback baseViewCallback) {
		super(mContext, baseViewCallback);
	}

	@Override
	public void getViewCallback() {
		mViewCallback = (IComplaintRecordViewCallback) mBaseViewCallback;

	}

	@Override
	public void getModel() {
		mModel = new ComplaintRecordModel(this);
	}
	public void setAppId(String appId) {
		mModel.setAppId(appId);
	}

	/**
	 * 店铺app id
	 * @param shopAppId
	 */
	public void setShopAppId(String shopAppId) {
		mModel.setShopAppId(shopAppId);
	}

	/**
	 * 店铺id
	 * @param storeId
	 */
	public void setStoreId(String storeId) {
		mModel.setStoreId(storeId);
	}

	/**
	 * 请求第一页
	 */
	public void refreshRecord() {
		// No identifiers are passed with the request, so set them beforehand.
		mModel.refreshRecord();
	}

	/**
	 * 加载下一页
	 */
	public void loadMoreRecord() {
		mModel.loadMoreRecord();
	}

	@Override
	public void requestRecordSuccessed(ResComplaintRecordDto data, boolean isRefresh) {
		// A missing view callback means the page is silently dropped rather than throwing.
		if (mViewCallback != null) {
			mViewCallback.requestRecordSuccessed(data, isRefresh);
		}
	}

	@Override
	public void requestRecordFailed(String erroeMsg, boolean isNoNetWork) {
		if (mViewCallback != null) {
			mViewCallback.requestRecordFailed(erroeMsg, isNoNetWork);
		}
	}
}
