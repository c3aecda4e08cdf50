package com.jh.advertisement.common;

import com.jh.common.app.application.AddressConfig;

public class HttpUtil {

	/** The advertisement service, under the "Advertisement" address of ipfile.xml. */
	public static String ADVERTISEMENT_SUBMIT_URL() {
		return AddressConfig.getInstance().getAddress("Advertisement") + "Pelmedor.AMP.ADM.SV.SDKManageSV.svc/GetAdvertisement";
	}
}
