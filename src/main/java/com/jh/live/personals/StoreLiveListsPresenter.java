/*
 * Presenter for a store's live-stream list. It keeps the store id, store type, loaded live infos,
 * the item chosen for deletion and the tip flag in StoreLiveListsModel, and relays list results
 * and delete results to the view callback. There are two delete entry points: one by position
 * string and one by live-info object. deleteSuccessed returns the position string next to the
 * result. getModel must run before any delegating method.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.IStoreLiveListsViewCallback;
import com.jh.live.models.StoreLiveListsModel;
import com.jh.live.personals.callbacks.IStoreLiveListsCallback;
import com.jh.live.tasks.dtos.results.ResBusniessLiveInfo;
import com.jh.live.tasks.dtos.results.ResBusniessLiveListInfo;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;

import java.util.List;

/***
 * 直播列表
 */
public class StoreLiveListsPresenter extends BasePresenter implements IStoreLiveListsCallback {
    public StoreLiveListsPresenter(Context context, IBaseViewCallback baseViewCallback) {
        super(context, baseViewCallback);
    }

    private IStoreLiveListsViewCallback mViewCallback;
    private StoreLiveListsModel mModel;

    @Override
    public void getViewCallback() {
        // Unchecked cast: a view of another type throws ClassCastException.
        mViewCallback = (IStoreLiveListsViewCallback) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        mModel = new StoreLiveListsModel(this);
    }

    /**
     * The argument is forwarded to the model's setStoreType, and getStoreState reads the model's
     * value back.
     */
    public void setStoreType(int storeState) {
        mModel.setStoreType(storeState);
    }

    public int getStoreState() {
        return mModel.getStoreState();
    }


    public void setStoreId(String storeId) {
        mModel.setStoreId(storeId);
    }

    @Override
    public void successed(ResBusniessLiveListInfo data) {
        if (mViewCallback != null) {
            mViewCallback.successed(data);
        }
    }


    @Override
    public void deleteSuccessed(ResulLivePraiseDto data, String mPosition) {
        if (mViewCallback != null) {
            mViewCallback.deleteSuccessed(data, mPosition);
        }
    }

    @Override
    public void deleteFailed(String failedMsg, boolean isShowNoNet) {
        if (mViewCallback != null) {
            mViewCallback.deleteFailed(failedMsg, isShowNoNet);
        }
    }

    @Override
    public void failed(String failedMsg, boolean isShowNoNet) {
        if (mViewCallback != null) {
            mViewCallback.failed(failedMsg, isShowNoNet);
        }
    }

    /**
     * Only stores the item on the model; the delete request itself is started by one of the
     * deleteLive overloads.
     */
    public void setDeleteLive(ResBusniessLiveInfo selectItem) {
        mModel.setDeleteLive(selectItem);
    }

    /**
     * Forwards only the position string, which the model hands to its getDeleteLive.
     */
    public void deleteLive(String position) {
        mModel.getDeleteLive(position);
    }

    public ResBusniessLiveInfo getDeleteLiveInfo() {
        return mModel.getDeleteLiveInfo();
    }

    public void setLiveInfos(List<ResBusniessLiveInfo> liveInfos) {
        mModel.setLiveInfos(liveInfos);
    }

    public List<ResBusniessLiveInfo> getLiveInfos() {
        return mModel.getLiveInfos();
    }

    public void deleteLive(ResBusniessLiveInfo liveInfo) {
        mModel.deleteLive(liveInfo);
    }

    public String getStoreId() {
        return mModel.getStoreId();
    }

    public void getLiveList() {
        mModel.getLiveList();
    }

    public boolean isShowTip() {
        return mModel.isShowTip();
    }

    public void setShowTip(boolean showTip) {
        mModel.setShowTip(showTip);
    }
}
