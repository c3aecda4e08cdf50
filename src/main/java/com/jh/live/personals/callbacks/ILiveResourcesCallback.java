/*
 * Receives a ResSheBeiLieBiaoDto on success, or an error message and a flag on failure.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResSheBeiLieBiaoDto;

public interface ILiveResourcesCallback extends IBasePresenterCallback {

    void onSuccessed(ResSheBeiLieBiaoDto res);
    void onFailed(String msgerror, boolean isSye);
}
