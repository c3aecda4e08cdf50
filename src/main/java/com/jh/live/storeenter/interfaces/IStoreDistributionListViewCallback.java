/*
 * Callback for a store distribution list, extending IBaseViewCallback: successed delivers a
 * GetStoreOperListRes, and failed delivers a message and an isNetReq flag.
 */
package com.jh.live.storeenter.interfaces;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.storeenter.dto.resp.GetStoreOperListRes;

public interface IStoreDistributionListViewCallback extends IBaseViewCallback {
    void successed(GetStoreOperListRes result);
    void failed(String msg,boolean isNetReq);
}
