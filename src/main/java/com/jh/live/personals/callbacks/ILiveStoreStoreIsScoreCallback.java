/*
 * Receives the is-score result as a ResPatrolBackBaseDto, the same type
 * ILiveStoreQualityLvCallback uses, or a message and a flag on failure.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResPatrolBackBaseDto;

public interface ILiveStoreStoreIsScoreCallback       extends IBasePresenterCallback {

    void getStoreIsScoreSuccessed(ResPatrolBackBaseDto res);
    void getStoreIsScoreFailed(String msg, boolean isNetWork);

}
