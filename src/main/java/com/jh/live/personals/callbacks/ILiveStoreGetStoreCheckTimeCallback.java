/*
 * Receives the store check-time result as a ResReturnInspectTimesInfoDto, or a message and an
 * isNetWork flag on failure.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResReturnInspectTimesInfoDto;

public interface ILiveStoreGetStoreCheckTimeCallback     extends IBasePresenterCallback {

    void getStoreGetStoreCheckTimeSuccessed(ResReturnInspectTimesInfoDto res);
    void getStoreGetStoreCheckTimeFailed(String msg, boolean isNetWork);

}
