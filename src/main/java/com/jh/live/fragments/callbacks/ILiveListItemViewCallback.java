/*
 * Same refresh and load-more split as the category variant, but delivering ResLiveSourcesDto; each
 * failure passes an error string and an isNetWork flag.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResLiveSourcesDto;

public interface ILiveListItemViewCallback extends IBaseViewCallback {
	public void refreshListSuccessed(ResLiveSourcesDto resLiveSourcesDto);
	public void refreshListFailed(String err, boolean isNetWork);
	public void loadMoreListSuccessed(ResLiveSourcesDto resLiveSourcesDto);
	public void loadMoreListFailed(String err, boolean isNetWork);
}
