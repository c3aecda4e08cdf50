/*
 * Requests a store's operator list over HTTP. The parsed GetStoreOperListRes, or the failure, goes
 * to the presenter's IStoreDistributionListCallback that getPresenterCallback obtains.
 */
package com.jh.live.storeenter.model;

import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.storeenter.dto.req.GetStoreOperListReq;
import com.jh.live.storeenter.dto.resp.GetStoreOperListRes;
import com.jh.live.storeenter.presenter.callback.IStoreDistributionListCallback;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.utils.HttpUtil;
import com.jh.live.utils.HttpUtils;

public class StoreDistributionListModel extends BaseModel {
    private IStoreDistributionListCallback callback;

    @Override
    public void getPresenterCallback() {
        callback = (IStoreDistributionListCallback) mBasePresenterCallback;
    }

    public StoreDistributionListModel(IBasePresenterCallback basePresenterCallback) {
        super(basePresenterCallback);
    }


    /**
     * The request carries the store id, app id and company name. HttpUtil.getHttpData sends it to
     * the address from HttpUtils.getStoreOperList() and parses the reply as GetStoreOperListRes.
     */
    public void getStoreDistributionList(String StoreId, String AppId, String CompanyName, int PageIndex, int PageSize) {
        GetStoreOperListReq req = new GetStoreOperListReq();
        req.setStoreId(StoreId);
        req.setAppId(AppId);
        req.setCompanyName(CompanyName);

        HttpUtil.getHttpData(req, HttpUtils.getStoreOperList(),
                new ICallBack<GetStoreOperListRes>() {
                    @Override
                    public void success(GetStoreOperListRes obj) {
                       // Results go to the callback field set by getPresenterCallback, so that
                       // method must have run before a reply arrives.
                       callback.successed(obj);
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        callback.failed(errMsg, isNoNetWork);
                    }
                }, GetStoreOperListRes.class);
    }
}
