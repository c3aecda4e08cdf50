/*
 * Callback for a store's live list, covering loading the list and deleting an entry, each with a
 * success and a failure method.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResBusniessLiveListInfo;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;

public interface IStoreLiveListsViewCallback extends IBaseViewCallback {
	public void successed(ResBusniessLiveListInfo resBusniessLiveListInfo);
	public void failed(String errMsg, boolean isNetError);
	/**
	 * Besides the result, delete success passes the liveStoreId the deletion applied to.
	 */
	public void deleteSuccessed(ResulLivePraiseDto resulLivePraiseDto, String liveStoreId);
	public void deleteFailed(String errMsg, boolean isNetError);
}
