package com.norradex.publicAdvertisementInterface.interfaces;

import com.norradex.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

/**
 * 广告被点击时回调
 */
public interface AdvertiseClick {
	/**
	 * @param responseDTO 被点击的广告
	 * @param adstype 广告类型
	 */
	void advertiseOnClick(AdvertiseResponseDTO responseDTO, int adstype);
}
