/*
 * Receives the two stages of publishing a comment, initialising as ResStoreCommentDto and
 * submitting as ResStoreSubmitCommentDto, each with a failure method taking a message and a flag.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResStoreCommentDto;
import com.jh.live.tasks.dtos.results.ResStoreSubmitCommentDto;

public interface IPublishCommentCallback extends IBasePresenterCallback {

    void initCommentSuccessed(ResStoreCommentDto res);
    void initCommentFailed(String msgint, boolean strInt);

    void submitCommentSuccessed(ResStoreSubmitCommentDto res);
    void submitCommentFailed(String msgint, boolean strInt);
}
