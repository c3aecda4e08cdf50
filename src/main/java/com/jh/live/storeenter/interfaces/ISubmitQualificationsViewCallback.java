/*
 * Callback for the qualifications screen, extending IBaseViewCallback, with a request pair whose
 * success delivers a ResQualificationsDto and a submit pair.
 */
package com.jh.live.storeenter.interfaces;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.storeenter.dto.resp.ResQualificationsDto;
import com.jh.live.storeenter.dto.resp.StoreExInfoRes;

public interface ISubmitQualificationsViewCallback extends IBaseViewCallback {

    void requestQualificationsSuccessed(ResQualificationsDto result);
    void requestQualificationsFailed(String msg,boolean isNetReq);

    /**
     * Submit success hands back a StoreExInfoRes, the same type that IStoreExInfoViewCallback
     * receives after a submit.
     */
    void submitQualificationsSuccessed(StoreExInfoRes resBusniessExInfo);
    void submitQualificationsFailed(String msg,boolean isNetReq);
}
