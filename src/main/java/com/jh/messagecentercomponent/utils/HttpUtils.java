/*
 * Builds the message-center service URLs by appending fixed paths to base addresses that
 * AddressConfig looks up by key.
 */
package com.jh.messagecentercomponent.utils;

import com.jh.common.app.application.AddressConfig;

public class HttpUtils {
	public static String GetSessionDetail(){
		return AddressConfig.getInstance().getAddress("MessageCenterAddress") + "Pelmedor.AMP.WCP.SV.GetSessionDetailSV.svc/GetSessionDetail";
	}

	public static String getStoreBaseAddress(){
		return AddressConfig.getInstance().getAddress("WidelyOrganizationAddress");
	}

	public static String getOrganizationUserMessage(){
		return getStoreBaseAddress() + "oebc.api/Mobile/OuterOrgManage/GetOuterUserByUserIds";
	}

}
