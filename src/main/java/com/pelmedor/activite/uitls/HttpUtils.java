/*
 * Builds the activity-list service URL by appending a fixed service path to the address configured
 * under "ZPH".
 */
package com.pelmedor.activite.uitls;

import com.jh.common.app.application.AddressConfig;

public class HttpUtils {
	/**
	 * 功能简述:获取精彩活动列表
	 * 
	 */
	public static String GetESNetList() {
		String url = AddressConfig.getInstance().getAddress("ZPH") + "Pelmedor.AMP.ZPH.SV.ActivitySV.svc/GetActivityList";
		return url;
	}
	
}
