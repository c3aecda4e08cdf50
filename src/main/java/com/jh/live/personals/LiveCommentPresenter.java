/*
 * Presenter for the comments shown during a live broadcast. The live id, app id, extra-info data
 * and store name are kept in LiveCommentModel, and getLiveComment asks the model to fetch
 * comments. The model's list or error is relayed to the view callback when one has been set.
 * getModel must run before any setter or getter, since every one of them goes through mModel.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.ILiveCommentViewCallback;
import com.jh.live.models.LiveCommentModel;
import com.jh.live.personals.callbacks.ILiveCommentCallback;
import com.jh.live.tasks.dtos.results.ResExtInfosDto;
import com.jh.live.tasks.dtos.results.ResultLiveCommentItemDto;

import java.util.List;

/**
 * the presenter in live show 
 */
public class LiveCommentPresenter extends BasePresenter implements ILiveCommentCallback {
	private LiveCommentModel mModel;
	private ILiveCommentViewCallback mViewCallback;
	
	public LiveCommentPresenter(Context context, IBaseViewCallback baseViewCallback){
		super(context, baseViewCallback);
	}
	
	@Override
	public void getViewCallback() {
		// The cast throws ClassCastException unless the view implements ILiveCommentViewCallback.
		mViewCallback = (ILiveCommentViewCallback) mBaseViewCallback;
	}

	@Override
	public void getModel() {
		mModel = new LiveCommentModel(this);
	}

	@Override
	public void getLiveCommentSuccessed(List<ResultLiveCommentItemDto> result) {
		if(mViewCallback != null){
			mViewCallback.getLiveCommentSuccessed(result);
		}
	}

	@Override
	public void getLiveCommentFailed(String message, boolean def) {
		if(mViewCallback != null){
			mViewCallback.getLiveCommentFailed(message, def);
		}
	}
	
	/**
	 * Writes through setmLiveId; getLiveId reads the same model property back through getmLiveId.
	 */
	public void setLiveId(String liveId) {
		mModel.setmLiveId(liveId);
	}
	
	public void setAppId(String appId) {
		mModel.setAppId(appId);
	}
	
	public String getLiveId() {
		return mModel.getmLiveId();
	}
	
	public void setData(ResExtInfosDto data) {
		mModel.setmData(data);
	}
	
	public ResExtInfosDto getData() {
		return mModel.getmData();
	}
	
	/**
	 * No arguments are passed, so the request can only use what was set into the model beforehand.
	 * The answer arrives in getLiveCommentSuccessed or getLiveCommentFailed.
	 */
	public void getLiveComment() {
		mModel.getLiveComment();
	}

	public void setStoreName(String storeName) {
		mModel.setStoreName(storeName);
	}

	public String getStoreName() {
		return mModel.getStoreName();
	}
}
