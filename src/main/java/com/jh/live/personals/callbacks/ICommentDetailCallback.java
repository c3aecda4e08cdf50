/*
 * Passes the results of four comment-detail requests back to the implementer: loading replies,
 * praising, replying and reading praise status, each with separate success and failure methods.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResCommentPraiseStatusDto;
import com.jh.live.tasks.dtos.results.ResStoreCommentReplayDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;

public interface ICommentDetailCallback  extends IBasePresenterCallback {

    void getReplaySuccessed(ResStoreCommentReplayDto res, boolean isLoadMore);
    void getReplayFailed(String mssug, boolean strInt);

    void praiseSuccessed(ResulLivePraiseDto res);
    void praiseFailed(String mssug, boolean strInt);

    /**
     * Replying uses ResulLivePraiseDto, the same result type as praising, so the implementer tells
     * the two successes apart only by which method is called.
     */
    void replaySuccessed(ResulLivePraiseDto res);
    void replayFailed(String mssug, boolean strInt);

    void getPraiseStatusSuccessed(ResCommentPraiseStatusDto res);
    void getPraiseStatusFailed(String mssug, boolean strInt);
}
