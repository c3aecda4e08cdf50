/*
 * View callback with four success and failure pairs: store details as ResLiveStoreDetailDto, an
 * auth key as ResJHLiveAuthKeyDto, online times as ResGetStoreOnLineTimesDto, and area info as
 * ResLiveAreaInfo. The area pair's failure method is getToBossAreaErrow rather than following the
 * Failed naming of the others.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResGetStoreOnLineTimesDto;
import com.jh.live.tasks.dtos.results.ResJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.results.ResLiveAreaInfo;
import com.jh.live.tasks.dtos.results.ResLiveStoreDetailDto;

public interface ILiveStoreDetailViewCallback extends IBaseViewCallback {
	public void getLiveDetailSuccessed(ResLiveStoreDetailDto resultLiveDetailDto);
	public void getLiveDetailFailed(String err, boolean isNetWork);
	public void getJHLiveAuthKeySuccessed(ResJHLiveAuthKeyDto resultDto);
	public void getJHLiveAuthKeyFailed(String err, boolean isNetWork);
	public void getLiveOnLineTimeSuccessed(ResGetStoreOnLineTimesDto resultDto);
	public void getLiveOnLineTimeFailed(String err, boolean isNetWork);
	public void getToBossAreaSuccess(ResLiveAreaInfo dto);
    public void getToBossAreaErrow(String err,boolean isNetWork);
}
