/*
 * Holds the display settings and loaded data for a live list screen, so a presenter can store and
 * read them between steps. Every member is a plain getter or setter over its own field, and
 * nothing here loads data or calls back on its own. The constructor only hands the presenter
 * callback to BaseModel.
 */
package com.jh.live.models;

import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.impl.dtos.LiveEquipmentDto;
import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResLiveSourcesDto;
import com.jh.live.tasks.dtos.results.ResYeQianYeDto;

public class LiveListModel extends BaseModel{

    /**
     * The return button and the title bar both start as shown and stay that way until a setter
     * turns them off; every other field starts as null until its setter is called.
     */
    private boolean mIsShowReturn = true;
    private boolean mIsShowTitleBar = true;
    private String mTitle;
    private ResFenLeiLieBiaoDto mFenLeiLieBiao;
    private ResYeQianYeDto mYeQianYeDto;
    private ResLiveSourcesDto mLiveSource;
    private LiveEquipmentDto mLiveEquipment;

    public LiveListModel(IBasePresenterCallback pCallback){
        super(pCallback);
    }
    /**
     * Empty here, so this model keeps no typed copy of the presenter callback and only BaseModel
     * holds what the constructor received.
     */
    @Override
    public void getPresenterCallback() {
    }

    public boolean ismIsShowReturn() {
        return mIsShowReturn;
    }

    public void setmIsShowReturn(boolean mIsShowReturn) {
        this.mIsShowReturn = mIsShowReturn;
    }

    public boolean ismIsShowTitleBar() {
        return mIsShowTitleBar;
    }

    public void setmIsShowTitleBar(boolean mIsShowTitleBar) {
        this.mIsShowTitleBar = mIsShowTitleBar;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public ResFenLeiLieBiaoDto getmFenLeiLieBiao() {
        return mFenLeiLieBiao;
    }

    public void setmFenLeiLieBiao(ResFenLeiLieBiaoDto mFenLeiLieBiao) {
        this.mFenLeiLieBiao = mFenLeiLieBiao;
    }

    public ResYeQianYeDto getmYeQianYeDto() {
        return mYeQianYeDto;
    }

    public void setmYeQianYeDto(ResYeQianYeDto mYeQianYeDto) {
        this.mYeQianYeDto = mYeQianYeDto;
    }

    public ResLiveSourcesDto getmLiveSource() {
        return mLiveSource;
    }

    public void setmLiveSource(ResLiveSourcesDto mLiveSource) {
        this.mLiveSource = mLiveSource;
    }

    public LiveEquipmentDto getmLiveEquipment() {
        return mLiveEquipment;
    }

    public void setmLiveEquipment(LiveEquipmentDto mLiveEquipment) {
        this.mLiveEquipment = mLiveEquipment;
    }
}
