package com.jh.paymentcomponent.utils;

import com.jh.common.app.application.AppSystem;
import com.jh.paymentcomponent.web.sdkpayment.model.RequestSensitiveDTO;
import com.jh.paymentcomponent.web.sdkpayment.model.SDKPayDTO;

/**
 * Builds the requests of the SDK payments.
 */
public class PaySDKHelper {

	public static RequestSensitiveDTO getRequestSensitiveDTO(SDKPayDTO payDto) {
		RequestSensitiveDTO dto = new RequestSensitiveDTO();
		dto.setAppId(AppSystem.getInstance().getAppId());
		dto.setPayClient(payDto.getPayClient());
		return dto;
	}
}
