/*
 * View callback for a live store list screen, with one success and one failure method for each of
 * three requests: loading filter options, refreshing the list, and loading another page.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreListDto;

public interface ILiveStoreListViewCallback extends IBaseViewCallback {

	void getFilterSuccess(ResLiveStoreFilterDto resLiveStoreFilterDto);
	
	/**
	 * Each failure method receives a message and a flag that tells a network error apart from
	 * other errors.
	 */
	void getFilterFail(String msg, boolean isNetError);

	void refreshListSuccess(ResLiveStoreListDto resLiveStoreList);

	void refreshListFail(String msg, boolean isNetError);

	void loadMoreListSuccess(ResLiveStoreListDto resLiveStoreList);

	void loadMoreListFail(String msg, boolean isNetError);

}
