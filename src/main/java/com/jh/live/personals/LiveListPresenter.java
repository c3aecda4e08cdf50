/*
 * Holds the settings of a live list screen in a LiveListModel and reaches them through
 * pass-through accessors: return button and title bar visibility, the title, and preloaded
 * category, tab, live source and equipment data. It issues no requests of its own.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.impl.dtos.LiveEquipmentDto;
import com.jh.live.models.LiveListModel;
import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResLiveSourcesDto;
import com.jh.live.tasks.dtos.results.ResYeQianYeDto;

public class LiveListPresenter extends BasePresenter implements IBasePresenterCallback {

	private LiveListModel mModel;

	public LiveListPresenter(Context context, IBaseViewCallback baseViewCallback) {
		super(context, baseViewCallback);
	}

	/**
	 * Left empty because this presenter never calls back into a view; the view callback given to
	 * the constructor is only handed to the base class.
	 */
	public void getViewCallback() {
	}

	/**
	 * Must run before any accessor below, since each one dereferences mModel without a null check.
	 */
	public void getModel() {
		mModel = new LiveListModel(this);
	}

	public boolean ismIsShowReturn() {
		return mModel.ismIsShowReturn();
	}

	public void setmIsShowReturn(boolean mIsShowReturn) {
		this.mModel.setmIsShowReturn(mIsShowReturn);
	}

	public boolean ismIsShowTitleBar() {
		return mModel.ismIsShowTitleBar();
	}

	public void setmIsShowTitleBar(boolean mIsShowTitleBar) {
		mModel.setmIsShowTitleBar(mIsShowTitleBar);
	}

	public String getmTitle() {
		return mModel.getmTitle();
	}

	public void setmTitle(String mTitle) {
		mModel.setmTitle(mTitle);
	}

	public ResFenLeiLieBiaoDto getmFenLeiLieBiao() {
		return mModel.getmFenLeiLieBiao();
	}

	public void setmFenLeiLieBiao(ResFenLeiLieBiaoDto mFenLeiLieBiao) {
		mModel.setmFenLeiLieBiao(mFenLeiLieBiao);
	}

	public ResYeQianYeDto getmYeQianYeDto() {
		return mModel.getmYeQianYeDto();
	}

	public void setmYeQianYeDto(ResYeQianYeDto mYeQianYeDto) {
		mModel.setmYeQianYeDto(mYeQianYeDto);
	}

	public ResLiveSourcesDto getmLiveSource() {
		return mModel.getmLiveSource();
	}

	public void setmLiveSource(ResLiveSourcesDto mLiveSource) {
		mModel.setmLiveSource(mLiveSource);
	}

	public LiveEquipmentDto getmLiveEquipment() {
		return mModel.getmLiveEquipment();
	}

	public void setmLiveEquipment(LiveEquipmentDto mLiveEquipment) {
		mModel.setmLiveEquipment(mLiveEquipment);
	}

}
