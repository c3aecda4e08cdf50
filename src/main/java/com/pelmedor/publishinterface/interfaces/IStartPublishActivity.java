/*
 * Two entry points start publishing from a Context with an app id, city code, city name and an int
 * forZanOrCai. startPublishActivityNew also takes a publish app status and a news id.
 */
package com.pelmedor.publishinterface.interfaces;

import android.content.Context;

public interface IStartPublishActivity {
	public final static String InterfaceName = "IStartPublishActivity";

	public void startPublishActivity(final Context context, final String appid,
			final String cityCode, final String cityName, final int forZanOrCai);


	public void startPublishActivityNew(Context context, String publishAppId,
			String cityCode, String cityName, int forZanOrCai,String publishAppStatus,String publishNewsId);
}
