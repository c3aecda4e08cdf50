/*
 * Presenter-side callback, extending IBasePresenterCallback, with success and failure pairs for a
 * store relation request answered by ResBusStoreRelatDto and a purchase answered by
 * ResulLivePraiseDto.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResBusStoreRelatDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;

public interface IGetBusStoreRelatListCallback extends IBasePresenterCallback {
	public void storeRelatSuccessed(ResBusStoreRelatDto dto);
	public void storeRelatFailed(String err, boolean isNetworkErr);
	
	public void purchaseSuccessed(ResulLivePraiseDto dto);
	public void purchaseFailed(String err, boolean isNetworkErr);
}
