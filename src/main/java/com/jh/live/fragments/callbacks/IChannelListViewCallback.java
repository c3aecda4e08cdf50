/*
 * View callback pairing success and failure methods for loading live titles as ResLiveTitleInfos
 * and for submitting a channel number answered by ResSubmitChannel; failures pass an error string
 * and an isNetWork flag.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResLiveTitleInfos;
import com.jh.live.tasks.dtos.results.ResSubmitChannel;

public interface IChannelListViewCallback extends IBaseViewCallback {
	public void getLiveTitleSuccessed(ResLiveTitleInfos resultDto);
	public void getLiveTitleFailed(String err, boolean isNetWork);
	public void submitChannelNumberSuccessed(ResSubmitChannel resultDto);
	public void submitChannelNumberFailed(String err, boolean isNetWork);
}
