/*
 * Receives the store index as a ResGetStoreIndexDto, or a message and an isNetWork flag when the
 * request fails.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResGetStoreIndexDto;

public interface ILiveStoreIndexCallback extends IBasePresenterCallback {
    void getStoreIndexSuccessed(ResGetStoreIndexDto res);
    void getStoreIndexFailed(String msg, boolean isNetWork);
}
