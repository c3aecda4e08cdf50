/*
 * Receives two results for a live view, the ResLiveDetailDto details and the ResJHLiveAuthKeyDto
 * auth key, each with a failure hook taking a message and an isNetWork flag.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.results.ResLiveDetailDto;

public interface ILiveDetailCallback extends IBasePresenterCallback {
    void getLiveDetailSuccessed(ResLiveDetailDto res);
    void getLiveDetailFailed(String msg, boolean isNetWork);
    void getJHLiveAuthKeySuccessed(ResJHLiveAuthKeyDto data);
    void getJHLiveAuthKeyFailed(String msg, boolean isNetWork);
}
