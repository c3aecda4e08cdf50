/*
 * Presenter for the comment-management detail screen. It keeps the comment, shop app id and store
 * id in a CommentManageDetailModel and asks that model for the paged list of follow-up comments or
 * replies. The model answers through the ICommentManageDetailCallback methods, which pass the
 * answer on to the view callback. getModel and getViewCallback are the only places that assign
 * mModel and mViewCallback, so both must have run before any accessor or request method is used.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.ICommentManageDetailViewCallback;
import com.jh.live.models.CommentManageDetailModel;
import com.jh.live.personals.callbacks.ICommentManageDetailCallback;
import com.jh.live.tasks.dtos.results.LiveStoreCommentDetailPlus;
import com.jh.live.tasks.dtos.results.ResStoreCommentReplayDto;

/**
 * @desc 评论管理详情p
 */
public class CommentManageDetailPresenter extends BasePresenter implements
		ICommentManageDetailCallback {
	private CommentManageDetailModel mModel;
	private ICommentManageDetailViewCallback mViewCallback;

	public CommentManageDetailPresenter(Context mContext,
			IBaseViewCallback baseViewCallback) {
		super(mContext, baseViewCallback);
	}

	@Override
	public void getViewCallback() {
		// The cast throws ClassCastException unless the view given to the constructor implements
		// ICommentManageDetailViewCallback.
		mViewCallback = (ICommentManageDetailViewCallback) mBaseViewCallback;

	}

	@Override
	public void getModel() {
		mModel = new CommentManageDetailModel(this);
	}

	// 评论详情
	public LiveStoreCommentDetailPlus getmDetail() {
		return mModel.getmDetail();
	}

	public void setmDetail(LiveStoreCommentDetailPlus mDetail) {
		mModel.setmDetail(mDetail);
	}

	public String getmShopAppId() {
		return mModel.getmShopAppId();
	}

	public void setmShopAppId(String mShopAppId) {
		mModel.setmShopAppId(mShopAppId);
	}

	public String getmStoreId() {
		return mModel.getmStoreId();
	}

	public void setmStoreId(String mStoreId) {
		mModel.setmStoreId(mStoreId);
	}

	// 请求追评或者回复列表
	public void refreshReplay() {
		mModel.refreshReplay();
	}

	public void loadMoreReplay() {
		mModel.loadMoreReplay();
	}

	@Override
	public void getReplaySuccessed(ResStoreCommentReplayDto data, boolean isRefresh) {
		// isRefresh is passed on unchanged, so the view can tell a refresh result from a load-more
		// result. With no view set, the result is dropped.
		if (mViewCallback != null) {
			mViewCallback.getReplaySuccessed(data, isRefresh);
		}
	}

	@Override
	public void getReplayFailed(String erroeMsg, boolean isNoNetWork) {
		if (mViewCallback != null) {
			mViewCallback.getReplayFailed(erroeMsg, isNoNetWork);
		}
	}
}
