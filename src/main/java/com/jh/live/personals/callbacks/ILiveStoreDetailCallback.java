/*
 * Receives two store results, the ResLiveStoreNewDetailDto detail and the
 * ResGetStoreOnLineTimesDto online times, each with its own failure method taking a message and an
 * isNetWork flag.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResGetStoreOnLineTimesDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreNewDetailDto;

/**
 * 包名：com.jh.live.personals.callbacks
 */
public interface ILiveStoreDetailCallback  extends IBasePresenterCallback {

    void getLiveDetailSuccessed(ResLiveStoreNewDetailDto item);
    void getLiveDetailFailed(String msg, boolean isNetWork);

    void getLiveOnLineTimeSuccessed(ResGetStoreOnLineTimesDto res);
    void getLiveOnLineTimeFailed(String msg, boolean isNetWork);

}
