/*
 * Presenter that asks StoreCommentManageModel for a store list and relays the ResStoreListsDto, or
 * the failure message and no-network flag, to the view callback. The model is created with this
 * presenter as its callback, and getStoreList needs getModel to have run first.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.IStoreEditListViewCallback;
import com.jh.live.models.StoreCommentManageModel;
import com.jh.live.personals.callbacks.IStoreEditListCallback;
import com.jh.live.tasks.dtos.results.ResStoreListsDto;

/***
 * 门店管理
 */
public class StoreCommentManagePresenter extends BasePresenter implements IStoreEditListCallback {
    public StoreCommentManagePresenter(Context context, IBaseViewCallback baseViewCallback) {
        super(context, baseViewCallback);
    }

    private IStoreEditListViewCallback mViewCallback;
    private StoreCommentManageModel mModel;

    @Override
    public void getViewCallback() {
        // Unchecked cast: a view callback of another type throws ClassCastException.
        mViewCallback = (IStoreEditListViewCallback) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        mModel = new StoreCommentManageModel(this);
    }

    @Override
    public void successed(ResStoreListsDto dto) {
        if (mViewCallback != null) {
            mViewCallback.successed(dto);
        }
    }

    @Override
    public void failed(String failedMsg, boolean isShowNoNet) {
        if (mViewCallback != null) {
            mViewCallback.failed(failedMsg, isShowNoNet);
        }
    }

    public void getStoreList() {
        mModel.getStoreList();
    }
}
