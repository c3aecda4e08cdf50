/*
 * Callback delivering a store list result on success, or an error message and a network-error flag
 * on failure.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResStoreListsDto;

public interface IStoreEditListViewCallback extends IBaseViewCallback {
	public void successed(ResStoreListsDto resStoreListsDto);
	public void failed(String errMsg, boolean isNetError);
}
