/*
 * Callback pairs for loading a business's extended info and for submitting it; a successful
 * submission returns a StoreExInfoRes rather than the type that was loaded.
 */
package com.jh.live.storeenter.presenter.callback;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.storeenter.dto.resp.ResBusniessExInfo;
import com.jh.live.storeenter.dto.resp.StoreExInfoRes;

public interface IStoreExInfoCallback extends IBasePresenterCallback {
    void successed(ResBusniessExInfo result);

    void failed(String errorMessage, boolean isNoNetWork);

    void submitSuccessed(StoreExInfoRes result);

    void submitFailed(String errorMessage, boolean isNoNetWork);
}
