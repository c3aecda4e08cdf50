package com.pelmedor.cordova.common;

import com.jh.common.app.application.AppSystem;

/**
 * Folders of the H5 resource packages on the SD card, and the mapping of their assets addresses.
 */
public class ComAddressUtil {

	/** Address prefix of the packages as they ship in the assets www folder. */
	public static final String ASSETS_URL = "file:///android_asset/www/";

	public static final String SD_ROOT = AppSystem.getInstance().getAppDirPath() + "/cordova/";

	/** 正式目录: the unpacked packages that pages are loaded from */
	public static final String SD_FORMAL = SD_ROOT + "formal/";

	/** 临时解压目录 */
	public static final String SD_TEMPORARY = SD_ROOT + "temporary/";

	/** zip packages copied out of assets */
	public static final String SD_ZIP = SD_ROOT + "zip/";

	/** downloaded update packages */
	public static final String SD_DOWNLOAD = SD_ROOT + "download/";

	/**
	 * An assets www address becomes the same page in the formal directory; any other address is
	 * returned as it is.
	 */
	public static String changeAssetsUrlToSDCardUrl(String url) {
		if (url != null && url.startsWith(ASSETS_URL)) {
			return "file://" + SD_FORMAL + url.substring(ASSETS_URL.length());
		}
		return url;
	}
}
