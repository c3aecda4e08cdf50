/*
 * Receives a store's live list as ResBusniessLiveListInfo and the result of deleting an entry. A
 * successful delete returns a ResulLivePraiseDto together with the deleted id.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResBusniessLiveListInfo;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;

public interface IStoreLiveListsCallback extends IBasePresenterCallback {
    void successed(ResBusniessLiveListInfo res);
    void failed(String msgerror,  boolean isSye);
    void deleteSuccessed(ResulLivePraiseDto res,String id);
    void deleteFailed(String msgerror,  boolean isSye);
}
