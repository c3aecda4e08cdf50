/*
 * Presenter-side callback, extending IBasePresenterCallback rather than the view base, with
 * success and failure methods for a list request and a search request, both answered by
 * ResCkoStoreListsDto.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResCkoStoreListsDto;

public interface ICkoStoreListCallback extends IBasePresenterCallback {
	public void ckosuccessed(ResCkoStoreListsDto res);
    public void ckoFailed(String err, boolean isNetworkErr);
    public void ckoSearchSuccessed(ResCkoStoreListsDto res);
    public void ckoSearchFailed(String err, boolean isNetworkErr);
}
