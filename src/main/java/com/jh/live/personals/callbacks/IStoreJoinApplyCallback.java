/*
 * Receives a ResBusinessReplyLists through successed, or an error message and a flag through
 * failed.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResBusinessReplyLists;

public interface IStoreJoinApplyCallback  extends IBasePresenterCallback {
    void successed(ResBusinessReplyLists res);
    void failed(String msgerror,  boolean isSye);
}
