/*
 * Presenter for a store praise (like) button on a live screen. It wraps a LiveOperateNewModel that
 * holds the store, report, shop and play settings, and sends praise toggles to it. The model
 * reports back through the ILiveStorePraiseCallback methods: success swaps the drawable and
 * updates the count in the view, and failure shows a toast. The model is created by getModel
 * during the super constructor, and every other method depends on that having run.
 */
package com.jh.presenter;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.callback.IBaseViewCallback;
import com.jh.callback.ILiveOperateCallback;
import com.jh.callback.ILivePraiseCallback;
import com.jh.callback.ILiveStorePraiseCallback;
import com.jh.models.LiveOperateNewModel;
import com.pelmedor.commonlib.R;

public class LiveOperateNewPresenter extends BasePresenter implements ILiveStorePraiseCallback {
    ILiveOperateCallback vCallback;
    /**
     * Set by getModel while the super constructor runs. It has no initializer because a field
     * initializer would run after super() returns and would reset it.
     */
    private LiveOperateNewModel mModel;
    private Context mContext;

    public LiveOperateNewPresenter(Context context, IBaseViewCallback viewCallback) {
        super(context, viewCallback);
        mContext = context;
        // The view callback must also implement ILiveOperateCallback, otherwise this cast throws
        // ClassCastException during construction.
        this.vCallback = (ILiveOperateCallback) viewCallback;
    }

    private ILivePraiseCallback praiseCallBack;

    public void setPraiseCallBack(ILivePraiseCallback callback){
        this.praiseCallBack = callback;
    }
    public void initData() {
        // This runs only when a store id is set. If local storage marks that store as praised, the
        // button starts with the clicked drawable; otherwise nothing changes.
        if (mModel.getStoreId()!=null){
            boolean checkStoreIsPraise = mModel.checkStoreIsPraise(mModel.getStoreId());
            if (checkStoreIsPraise) {
                vCallback.setPraiseResource(R.drawable.clound_live_store_praise_clicked);
            }
        }
    }
    /**
     * 点赞或者取消点赞
     */
    public void liveStorePraise() {
        mModel.liveStorePraise(getStoreId());
    }

    @Override
    public void getViewCallback() {
    }

    @Override
    public void getModel() {
        // The presenter itself is passed as the model's ILiveStorePraiseCallback, so the praise
        // results come back to praiseSuccessed and praiseFailed below.
        mModel = new LiveOperateNewModel(this);
    }
    public String getStoreId(){
        return mModel.getStoreId();
    }
    public void setStoreId(String mStoreId) {
        mModel.setStoreId(mStoreId);
    }
    @Override
    public void praiseSuccessed(boolean isPraise) {
        if (isPraise){
            vCallback.setPraiseResource(R.drawable.clound_live_store_praise_clicked);
            vCallback.setPraiseNum(true);
        }else{
            vCallback.setPraiseResource(R.drawable.clound_live_store_praise_click);
            vCallback.setPraiseNum(false);
        }
    }

    @Override
    public void praiseFailed(String msg, boolean isNoNetWork) {
        //提示 点赞/取消点赞 失败
        String toastMsg = "赞失败";
        if (isNoNetWork){
            //没网
           toastMsg = "无网络";
        }else {
            //根据本地存储判断是 点赞失败 还是 取消点赞失败
            boolean checkStoreIsPraise = mModel.checkStoreIsPraise(mModel.getStoreId());
            if (checkStoreIsPraise){
                toastMsg = "取消赞失败";
            }else{
                toastMsg = "赞失败";
            }
        }
        BaseToastV.getInstance(mContext).showToastShort(toastMsg);
    }

    public void setReportInfo(String reportInfo) {
        mModel.setReportInfo(reportInfo);
    }

    public void setShopAppId(String shopAppId) {
        mModel.setShopAppId(shopAppId);
    }

    public String getShopAppId() {
        return mModel.getShopAppId();
    }

    public void setReportTel(String reportTel) {
        mModel.setReportTel(reportTel);
    }

    public String getReportInfo() {
        return mModel.getReportInfo();
    }

    public String getReportTel() {
        return mModel.getReportTel();
    }

    public String getStoreName(){
        return mModel.getStoreName();
    }

    public void setStoreName(String storeName){
        this.mModel.setStoreName(storeName);
    }
    
    public void setLiveType(int liveType){
        this.mModel.setLiveType(liveType);
    }
    
    public void setPlayType(int playtype){
        this.mModel.setPlayType(playtype);
    }
    
    public int getLiveType(){
        return mModel.getLiveType();
    }
    
    public int getPlaytype(){
        return mModel.getPlaytype();
    }

}
