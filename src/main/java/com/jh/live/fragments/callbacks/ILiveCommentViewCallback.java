/*
 * View callback that receives a list of ResultLiveCommentItemDto on success, or an error and an
 * isNetWork flag on failure.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResultLiveCommentItemDto;

import java.util.List;

public interface ILiveCommentViewCallback extends IBaseViewCallback {
	public void getLiveCommentSuccessed(List<ResultLiveCommentItemDto> resultLiveCommentItemDtos);
	public void getLiveCommentFailed(String err, boolean isNetWork);
}
