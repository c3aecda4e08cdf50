/*
 * Presenter for the store praise control and the store details a live screen shows. It keeps the
 * store id, name, report info and telephone, shop app id, live type and play type in a
 * LiveOperateNewModel, and turns praise results from the model into drawable and count changes on
 * the view. The view callback is cast in the constructor, but the model exists only after
 * getModel. So initData, liveStorePraise and every accessor need getModel to have run.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.models.LiveOperateNewModel;
import com.jh.live.personals.callbacks.ILiveOperateCallback;
import com.jh.live.personals.callbacks.ILivePraiseCallback;
import com.jh.live.personals.callbacks.ILiveStorePraiseCallback;
import com.pelmedor.commonlib.R;

public class LiveOperateNewPresenter extends BasePresenter implements ILiveStorePraiseCallback {
    ILiveOperateCallback vCallback;
    private ILivePraiseCallback praiseCallBack;
    private LiveOperateNewModel mModel;
    private Context mContext;

    public LiveOperateNewPresenter(Context context, IBaseViewCallback baseViewCallback) {
        super(context, baseViewCallback);
        mContext = context;
        // Casting here throws ClassCastException if the view passed in does not implement
        // ILiveOperateCallback.
        vCallback = (ILiveOperateCallback) baseViewCallback;
    }

    public void setPraiseCallBack(ILivePraiseCallback praiseCallBack) {
        this.praiseCallBack = praiseCallBack;
    }

    /**
     * Marks the control as praised only when a store id is set and the model reports the store as
     * praised; otherwise the drawable is left as the view had it.
     */
    public void initData() {
        if (mModel.getStoreId() != null) {
            if (mModel.checkStoreIsPraise(mModel.getStoreId())) {
                vCallback.setPraiseResource(R.drawable.live_store_praise_clicked);
            }
        }

    }

    public void liveStorePraise() {
        mModel.liveStorePraise(getStoreId());
    }

    public void getViewCallback() {

    }

    public void getModel() {
        mModel = new LiveOperateNewModel(this);
    }

    public String getStoreId() {
        return mModel.getStoreId();
    }

    public void setStoreId(String storeId) {
        mModel.setStoreId(storeId);
    }

    @Override
    public void praiseSuccessed(boolean isPraise) {
        if (isPraise) {
            vCallback.setPraiseResource(R.drawable.live_store_praise_clicked);
            vCallback.setPraiseNum(true);
        } else {
            vCallback.setPraiseResource(R.drawable.live_store_praise_click);
            vCallback.setPraiseNum(false);
        }

    }

    @Override
    public void praiseFailed(String err, boolean isNetWorkError) {
        String result = "赞失败";
        if (isNetWorkError) {
            result = "无网络";
        } else {
            if (mModel.checkStoreIsPraise(mModel.getStoreId())) {
                result = "取消赞失败";
            } else {
                result = "赞失败";
            }
        }
        BaseToastV.getInstance(mContext).showToastShort(result);
    }

    public void setReportInfo(String reportInfo) {
        mModel.setReportInfo(reportInfo);
    }

    public void setShopAppId(String mShopAppId) {
        mModel.setShopAppId(mShopAppId);
    }

    public String getShopAppId() {
        return mModel.getShopAppId();
    }

    public void setReportTel(String mReportTel) {
        mModel.setReportTel(mReportTel);
    }

    public String getReportInfo() {
        return mModel.getReportInfo();
    }

    public String getReportTel() {
        return mModel.getReportTel();
    }

    public String getStoreName() {
        return mModel.getStoreName();
    }

    public void setStoreName(String storeName) {
        mModel.setStoreName(storeName);
    }

    public void setLiveType(int liveType) {
        mModel.setLiveType(liveType);
    }

    public void setPlayType(int playtype) {
        mModel.setPlayType(playtype);
    }

    public int getLiveType() {
        return mModel.getLiveType();
    }

    public int getPlaytype() {
        return mModel.getPlaytype();
    }
}
