/*
 * View callback for loading replies as ResStoreCommentReplayDto with an isLoadMore flag, or an
 * error and an isNetWork flag on failure.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResStoreCommentReplayDto;

public interface ICommentManageDetailViewCallback extends IBaseViewCallback {
	public void getReplaySuccessed(ResStoreCommentReplayDto resReplayDtos, boolean isLoadMore);
	public void getReplayFailed(String err, boolean isNetWork);
	
}
