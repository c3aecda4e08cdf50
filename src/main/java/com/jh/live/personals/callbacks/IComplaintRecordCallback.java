/*
 * Delivers the outcome of a complaint-record request: a ResComplaintRecordDto with an isEmpty flag
 * on success, or an error message and a flag on failure.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResComplaintRecordDto;

/**
 * 类名：IComplaintRecordCallback.java 。
 * 包名：com.jh.live.personals.callbacks
 */
public interface IComplaintRecordCallback extends IBasePresenterCallback {

    void requestRecordSuccessed(ResComplaintRecordDto res, boolean isEmpty);
    void requestRecordFailed(String msgerror,  boolean isSye);
}
