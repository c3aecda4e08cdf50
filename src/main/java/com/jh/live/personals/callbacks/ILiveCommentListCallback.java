/*
 * Reports live-comment list events to the implementer. The first load and load-more both deliver a
 * ResLiveCommentListDto, while praising, commenting and praise-status reads each have their own
 * success and failure pair.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResCommentPraiseStatusDto;
import com.jh.live.tasks.dtos.results.ResLiveCommentListDto;

/**
 * 类名：ILiveCommentListCallback.java 。
 * 包名：com.jh.live.personals.callbacks
 */
public interface ILiveCommentListCallback extends IBasePresenterCallback {

    void getLiveCommentSuccessed(ResLiveCommentListDto data);
    void getLiveCommentFailed(String type, boolean isNoNet);
    void loadMoreCommentSuccessed(ResLiveCommentListDto data);
    void loadMoreCommentFailed(String msg, boolean isNetWork);
    /**
     * Success passes back only the isAdd flag and the sourceId, not a result object.
     */
    void praiseSuccessed(boolean isAdd, String sourceId);
    void praiseFailed(String msg, boolean isNetWork);
    /**
     * Success passes isReply, the res string and the commentId rather than a DTO.
     */
    void commentSuccessed(boolean isReply, String res ,String commentId);
    void commentFailed(String msg, boolean isNetWork);
    void getPraiseStatusSuccessed(ResCommentPraiseStatusDto data);
    void getPraiseStatusFailed(String msg, boolean isNetWork);
    /**
     * This method has no failure twin; it takes two flags and the commentId.
     */
    void setCommentTopState(boolean b, String commentId, boolean isSelect);
}
