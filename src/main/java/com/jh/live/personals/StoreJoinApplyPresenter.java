/*
 * Presenter for the business-application list: it hands the level parameters to
 * StoreJoinApplyModel and relays the ResBusinessReplyLists, or the failure, to the view callback.
 * The model is created with this presenter as its callback, so getModel must precede
 * getBusinessApplyList.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.IStoreJoinApplyViewCallback;
import com.jh.live.models.StoreJoinApplyModel;
import com.jh.live.personals.callbacks.IStoreJoinApplyCallback;
import com.jh.live.tasks.dtos.results.ResBusinessReplyLists;

/***
 * 商家申请 列表Presenter
 */
public class StoreJoinApplyPresenter extends BasePresenter implements IStoreJoinApplyCallback {

    private IStoreJoinApplyViewCallback mViewCallback;
    private StoreJoinApplyModel mModel;

    public StoreJoinApplyPresenter(Context context, IBaseViewCallback baseViewCallback) {
        super(context, baseViewCallback);
    }

    @Override
    public void getViewCallback() {
        // Unchecked cast: a view of another type throws ClassCastException.
        mViewCallback = (IStoreJoinApplyViewCallback) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        mModel = new StoreJoinApplyModel(this);
    }

    @Override
    public void successed(ResBusinessReplyLists data) {
        if (mViewCallback != null) {
            mViewCallback.successed(data);
        }
    }

    @Override
    public void failed(String failedMsg, boolean isShowNoNet) {
        if (mViewCallback != null) {
            mViewCallback.failed(failedMsg, isShowNoNet);
        }
    }

    /**
     * Uses the context argument rather than the one given to the constructor, and forwards all
     * three values unchanged to the model.
     */
    public void getBusinessApplyList(Context context, int isOneLevel, String levelId) {
        mModel.getBusinessApplyList(context, isOneLevel, levelId);
    }
}
