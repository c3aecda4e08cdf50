package com.norradex.publicAdvertisementInterface.interfaces;

import com.norradex.publicAdvertisementInterface.bean.AdsSubmitRequestDTO;

/**
 * Told how the record of a browsed ad went: the ad id on success, or the submitted record.
 */
public interface IAdsSubmitCallBack {

	void loadAdsSuccess(String aDId);

	void loadAdsFailed(String errMsg);

	void loadAdsSuccessOO(AdsSubmitRequestDTO dto);
}
