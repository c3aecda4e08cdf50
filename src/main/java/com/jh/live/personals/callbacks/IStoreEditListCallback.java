/*
 * Receives a ResStoreListsDto through successed, or an error message and a flag through failed.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResStoreListsDto;

public interface IStoreEditListCallback extends IBasePresenterCallback {
    void successed(ResStoreListsDto res);
    void failed(String msgerror,  boolean isSye);
}
