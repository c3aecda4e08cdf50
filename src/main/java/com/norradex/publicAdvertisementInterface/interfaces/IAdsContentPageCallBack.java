package com.norradex.publicAdvertisementInterface.interfaces;

import com.norradex.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

import java.util.List;

/**
 * Told when the ads of a news content page have loaded, with the ads and their position.
 */
public interface IAdsContentPageCallBack {

	void loadAdsSuccess(List<AdvertiseResponseDTO> advertisementInfos, int pos);

	void loadAdsFailed(String errMsg);
}
