package com.jh.publiccontact.util;

import com.jh.common.app.application.AddressConfig;

/**
 * Addresses of the contact pages' services.
 */
public class HttpUtils {

	/** One user's name and head icon, for {"userId": ...}. */
	public static String getSingleUserInfoURL() {
		return AddressConfig.getInstance().getCBCAddress() + "Pelmedor.AMP.CBC.SV.UserSV.svc/GetUserBasicInfo";
	}
}
