package com.norradex.publicAdvertisementInterface.interfaces;

import com.norradex.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

/**
 * Told when the ads of the start page (first page) have loaded, with the ad and its position.
 */
public interface IAdsFisrtPageCallBack {

	void loadAdsSuccess(AdvertiseResponseDTO response, String location);

	void loadAdsFailed(String errMsg);
}
