/*
 * Receives the quality-level result as a ResPatrolBackBaseDto, or a message and an isNetWork flag
 * on failure.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResPatrolBackBaseDto;

public interface ILiveStoreQualityLvCallback  extends IBasePresenterCallback {

    void getQualityLvSuccessed(ResPatrolBackBaseDto res);
    void getQualityLvFailed(String msg, boolean isNetWork);

}
