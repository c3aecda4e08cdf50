/*
 * View callback for a publish-comment screen, with one success and failure pair for loading the
 * comment's initial data and one for submitting it.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResStoreCommentDto;
import com.jh.live.tasks.dtos.results.ResStoreSubmitCommentDto;

public interface IPublishCommentViewCallback extends IBaseViewCallback {
	void initCommentSuccessed(ResStoreCommentDto storeCommentDto); //初始化评论
	/**
	 * Both failure methods pass the error message and whether it was a network error.
	 */
	void initCommentFailed(String msg, boolean isNetError);
	void submitCommentSuccessed(ResStoreSubmitCommentDto storeSubmitCommentDto);
	void submitCommentFailed(String msg, boolean isNetError);
}
