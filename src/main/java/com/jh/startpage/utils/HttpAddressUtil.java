package com.jh.startpage.utils;

import com.jh.common.app.application.AddressConfig;

/**
 * Server addresses of the start page.
 */
public class HttpAddressUtil {
	/** The app's details, among them its icon (StraightIcon). */
	public static final String QUERYAPPICON = AddressConfig.getInstance().getAddress("FaceShareUrl")
			+ "Pelmedor.AMP.App.SV.StartImgSV.svc/GetNewAppById";
}
