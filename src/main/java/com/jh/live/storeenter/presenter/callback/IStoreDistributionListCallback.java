/*
 * Callback for loading a store's operator list, with the parsed response on success or a message
 * and no-network flag on failure.
 */
package com.jh.live.storeenter.presenter.callback;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.storeenter.dto.resp.GetStoreOperListRes;

public interface IStoreDistributionListCallback extends IBasePresenterCallback {
    void successed(GetStoreOperListRes result);

    void failed(String errorMessage, boolean isNoNetWork);
}
