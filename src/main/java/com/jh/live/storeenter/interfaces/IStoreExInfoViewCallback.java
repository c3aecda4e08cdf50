/*
 * Callback for the store extra-info screen, extending IBaseViewCallback. Load success gives a
 * ResBusniessExInfo and submit success gives a StoreExInfoRes, while both failure methods give a
 * message and an isNetReq flag.
 */
package com.jh.live.storeenter.interfaces;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.storeenter.dto.resp.ResBusniessExInfo;
import com.jh.live.storeenter.dto.resp.StoreExInfoRes;

public interface IStoreExInfoViewCallback  extends IBaseViewCallback {
    void successed(ResBusniessExInfo resBusniessExInfo);

    void failed(String msg,boolean isNetReq);

    void submitFailed(String msg,boolean isNetReq);

    void submitSuccessed(StoreExInfoRes storeExInfoRes);

}
