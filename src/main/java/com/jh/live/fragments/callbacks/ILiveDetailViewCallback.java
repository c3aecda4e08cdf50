/*
 * View callback with success and failure pairs for loading live details as ResLiveDetailDto and
 * fetching an auth key as ResJHLiveAuthKeyDto; failures carry an error string and an isNetWork
 * flag.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.results.ResLiveDetailDto;

public interface ILiveDetailViewCallback extends IBaseViewCallback {
	public void getLiveDetailSuccessed(ResLiveDetailDto resultLiveDetailDto);
	public void getLiveDetailFailed(String err, boolean isNetWork);
	public void getJHLiveAuthKeySuccessed(ResJHLiveAuthKeyDto resultDto);
	public void getJHLiveAuthKeyFailed(String err, boolean isNetWork);
}
