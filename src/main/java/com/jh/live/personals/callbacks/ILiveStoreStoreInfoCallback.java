/*
 * Receives store info as a ResReturnStoreDetailDto, or a message and an isNetWork flag if the
 * request fails.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResReturnStoreDetailDto;

public interface ILiveStoreStoreInfoCallback       extends IBasePresenterCallback {

    void getStoreInfoSuccessed(ResReturnStoreDetailDto res);
    void getStoreInfoFailed(String msg, boolean isNetWork);

}
