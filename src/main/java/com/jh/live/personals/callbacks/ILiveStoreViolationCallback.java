/*
 * Receives store violations as a ResGetStoreViolationDto, or a message and an isNetWork flag on
 * failure.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResGetStoreViolationDto;

public interface ILiveStoreViolationCallback  extends IBasePresenterCallback {

    void getViolationSuccessed(ResGetStoreViolationDto res);
    void getViolationFailed(String msg, boolean isNetWork);

}
