package com.norradex.publicAdvertisementInterface.interfaces;

import android.content.Context;

import com.norradex.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

/**
 * Records that an advertisement was shown or tapped, for the given product type.
 */
public interface IBrowseAdvertise {
	void browseAdvertise(Context context, AdvertiseResponseDTO advertiseBean, int productType);

	void clickAdvertise(Context context, AdvertiseResponseDTO advertiseBean, int productType);
}
