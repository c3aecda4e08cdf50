/*
 * Mediates a category list screen: list reloads and page loads go to a LiveListCategoryItemModel,
 * which reports back through the ILiveListCategoryItemCallback methods here, and each result is
 * forwarded to the view callback. The model and the view callback are set up by getModel and
 * getViewCallback. The getters, setters and request methods dereference mModel without a check, so
 * getModel has to run before any of them.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.ILiveListCategoryItemViewCallback;
import com.jh.live.models.LiveListCategoryItemModel;
import com.jh.live.personals.callbacks.ILiveListCategoryItemCallback;
import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;

public class LiveListCategoryItemPresenter extends BasePresenter implements ILiveListCategoryItemCallback {
	private ILiveListCategoryItemViewCallback mViewCallback;
	private LiveListCategoryItemModel mModel;

	public LiveListCategoryItemPresenter(Context context, IBaseViewCallback baseViewCallback) {
		super(context, baseViewCallback);
	}

	/**
	 * Casts the inherited base view callback, and throws ClassCastException if the view does not
	 * implement ILiveListCategoryItemViewCallback. Until this runs, the result methods below drop
	 * their results.
	 */
	public void getViewCallback() {
		mViewCallback = (ILiveListCategoryItemViewCallback) mBaseViewCallback;
	}

	public void getModel() {
		mModel = new LiveListCategoryItemModel(this);
	}

	@Override
	public void refreshListSuccessed(ResFenLeiLieBiaoDto datas) {
		if (mViewCallback != null) {
			mViewCallback.refreshListSuccessed(datas);
		}
	}

	@Override
	public void refreshListFailed(String err, boolean isNetWorkError) {
		if (mViewCallback != null) {
			mViewCallback.refreshListFailed(err, isNetWorkError);
		}
	}

	@Override
	public void loadMoreListSuccessed(ResFenLeiLieBiaoDto datas) {
		if (mViewCallback != null) {
			mViewCallback.loadMoreListSuccessed(datas);
		}
	}

	@Override
	public void loadMoreListFailed(String err, boolean isNetWorkError) {
		if (mViewCallback != null) {
			mViewCallback.loadMoreListFailed(err, isNetWorkError);
		}
	}

	public String getmCategoryId() {
		return mModel.getmCategoryId();
	}

	public void setmCategoryId(String mCategoryId) {
		mModel.setmCategoryId(mCategoryId);
	}

	public ResFenLeiLieBiaoDto getmDefaultCategorys() {
		return mModel.getmDefaultCategorys();
	}

	public void setmDefaultCategorys(ResFenLeiLieBiaoDto mDefaultCategorys) {
		mModel.setmDefaultCategorys(mDefaultCategorys);
	}

	public void refreshLiveList() {
		mModel.refreshLiveList();
	}

	public void loadMoreLiveList() {
		mModel.loadMoreLiveList();
	}

}
