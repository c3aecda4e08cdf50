/*
 * Loads the store distribution list page by page. The store id, app id and page size are fixed on
 * the presenter through setters, while the page index and company name filter are passed in with
 * each request. StoreDistributionListModel calls back into this presenter, which passes successes
 * and failures on to the view when one is set.
 */
package com.jh.live.storeenter.presenter;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.storeenter.dto.resp.GetStoreOperListRes;
import com.jh.live.storeenter.interfaces.IStoreDistributionListViewCallback;
import com.jh.live.storeenter.model.StoreDistributionListModel;
import com.jh.live.storeenter.presenter.callback.IStoreDistributionListCallback;

public class StoreDistributionListPresenter extends BasePresenter implements IStoreDistributionListCallback {
    private IStoreDistributionListViewCallback mViewCallback;
    private StoreDistributionListModel model;
    protected String StoreId;
    protected String AppId;
    protected int PageSize;


    public StoreDistributionListPresenter(Context context, IBaseViewCallback baseViewCallback) {
        super(context, baseViewCallback);
    }

    @Override
    public void getViewCallback() {
        // Throws ClassCastException if the view callback given to the constructor does not
        // implement IStoreDistributionListViewCallback.
        mViewCallback = (IStoreDistributionListViewCallback) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        model = new StoreDistributionListModel(this);
    }

    public void setStoreId(String StoreId){
        this.StoreId=StoreId;
    }

    public void setAppId(String AppId){
        this.AppId=AppId;
    }

    public void setPageSize(int PageSize){
        this.PageSize=PageSize;
    }

    public void getStoreDistributionList(int PageIndex,String CompanyName){
        // StoreId, AppId and PageSize are sent as they were last set; one that was never set goes
        // out as null or 0. The reply arrives through successed or failed.
        model.getStoreDistributionList(StoreId,AppId,CompanyName,PageIndex,PageSize);
    }


    @Override
    public void successed(GetStoreOperListRes data) {
        if(mViewCallback != null)
            mViewCallback.successed(data);
    }

    @Override
    public void failed(String msg, boolean isNoNetWork) {
        if(mViewCallback != null)
            mViewCallback.failed(msg,isNoNetWork);
    }
}
