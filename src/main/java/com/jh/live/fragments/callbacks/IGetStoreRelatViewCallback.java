/*
 * View-side counterpart of IGetBusStoreRelatListCallback with the same two result pairs;
 * StoreQRCodeFragment implements it but leaves all four methods empty.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResBusStoreRelatDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;

public interface IGetStoreRelatViewCallback extends IBaseViewCallback {
	public void successed(ResBusStoreRelatDto dto);
	public void failed(String err, boolean isNetworkErr);
	
	public void purchaseSuccessed(ResulLivePraiseDto dto);
	public void purchaseFailed(String err, boolean isNetworkErr);
}
