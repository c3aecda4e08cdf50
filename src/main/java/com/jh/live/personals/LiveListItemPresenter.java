/*
 * Same presenter pattern for a list of live sources within a category: refreshLiveList and
 * loadMoreLiveList run on a LiveListItemModel, which calls back into the four result methods. Each
 * result is passed on to the view callback if one has been bound. Besides the category id, it
 * carries a category type and a default ResLiveSourcesDto, all kept in the model rather than in
 * this class.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.ILiveListItemViewCallback;
import com.jh.live.models.LiveListItemModel;
import com.jh.live.personals.callbacks.ILiveListItemCallback;
import com.jh.live.tasks.dtos.results.ResLiveSourcesDto;

public class LiveListItemPresenter extends BasePresenter implements ILiveListItemCallback {

	private ILiveListItemViewCallback mViewCallback;
	private LiveListItemModel mModel;

	public LiveListItemPresenter(Context context, IBaseViewCallback baseViewCallback) {
		super(context, baseViewCallback);
	}

	public void getViewCallback() {
		mViewCallback = (ILiveListItemViewCallback) mBaseViewCallback;
	}

	/**
	 * Passing this makes the presenter the model's result sink. Every getter, setter and request
	 * method here needs this call first, since mModel is null before it.
	 */
	public void getModel() {
		mModel = new LiveListItemModel(this);
	}

	@Override
	public void refreshListSuccessed(ResLiveSourcesDto datas) {
		// A null view callback, meaning getViewCallback was never called, silently discards the
		// result.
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
	public void loadMoreListSuccessed(ResLiveSourcesDto datas) {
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

	public String getmCategoryType() {
		return mModel.getmCategoryType();
	}

	public void setmCategoryType(String mCategoryType) {
		mModel.setmCategoryType(mCategoryType);
	}

	public ResLiveSourcesDto getmDefaultLiveSources() {
		return mModel.getmDefaultLiveSources();
	}

	public void setmDefaultLiveSources(ResLiveSourcesDto mDefaultLiveSources) {
		mModel.setmDefaultLiveSources(mDefaultLiveSources);
	}

	public void refreshLiveList() {
		mModel.refreshLiveList();
	}

	public void loadMoreLiveList() {
		mModel.loadMoreLiveList();
	}

}
