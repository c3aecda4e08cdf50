/*
 * Receives the store promise data as a ResGetStorePromiseDto, or a message and an isNetWork flag
 * on failure.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResGetStorePromiseDto;

/**
 * 包名：com.jh.live.personals.callbacks
 * 功能：直播门店承诺
 */
public interface ILiveStorePromiseCallback extends IBasePresenterCallback{

    void getPromiseSuccessed( ResGetStorePromiseDto res);
    void getPromiseFailed(String msg, boolean isNetWork);
}
