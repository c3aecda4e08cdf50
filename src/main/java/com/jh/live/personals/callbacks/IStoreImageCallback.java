/*
 * Receives the result of a store-URL submission as a ResNewStoreInfoDto, or a message and a flag
 * on failure.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.tasks.dtos.results.ResNewStoreInfoDto;

/**
 * 类名：IStoreImageCallback.java 。
 * 包名：com.jh.live.personals.callbacks
 */
public interface IStoreImageCallback {

    void submitStoreUrlSuccessed(ResNewStoreInfoDto res);
    void submitStoreUrlFailed(String msgerror, boolean isLiveList);
}
