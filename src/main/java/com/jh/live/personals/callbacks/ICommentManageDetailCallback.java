/*
 * Delivers the reply-loading result for store comment management: a ResStoreCommentReplayDto plus
 * isLoadMore on success, or a message and a flag on failure.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResStoreCommentReplayDto;

/**
 * 门店回复评论
 */
public interface ICommentManageDetailCallback extends IBasePresenterCallback {

    void getReplaySuccessed(ResStoreCommentReplayDto res, boolean isLoadMore);
    void getReplayFailed(String mssug, boolean strInt);
}
