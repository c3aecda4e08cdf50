/*
 * Contract for posting an ad submission and getting its parsed response.
 */
package com.jh.advertisement.webservice;

import com.jh.advertisement.bean.AdsSubmitRequest;
import com.jh.advertisement.bean.AdsSubmitResponseDTO;

/**
 * 广告提交接口
 * 
 */
public interface IAdvertiseService {

	AdsSubmitResponseDTO submitAdvertisement(AdsSubmitRequest request);

}
