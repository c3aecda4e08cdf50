package com.jh.common.share.Control;

import android.content.Context;

import com.jh.common.dto.AppKey;
import com.jh.common.minterface.IGetAppId;
import com.jh.common.server.FetchFromServer;
import com.jh.publicshareinterface.interfaces.IShareAppIdServiceFromServer;

/**
 * The app's share platform keys: fetched from the server and kept in preferences, where the share
 * screens read them by name ("wxAppId", "qqAppId", ...).
 */
public class ShareAppIdController implements IShareAppIdServiceFromServer {
	private static final String SP_NAME = "shareAppId";

	public static String getShareAppId(Context context, String key) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	@Override
	public void getShareAppId(final Context context) {
		FetchFromServer.getInstance().getAppId(context, new IGetAppId() {
			@Override
			public void getAppId(AppKey appKey) {
				if (appKey == null) {
					return;
				}
				context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
						.putString("wxAppId", appKey.getWxAppId())
						.putString("sinaWBAppId", appKey.getSinaWBAppId())
						.putString("qqAppId", appKey.getQqAppId())
						.putString("yxAppId", appKey.getYxAppId())
						.putString("rrAppId", appKey.getRrAppId())
						.putString("rrApiKey", appKey.getRrApiKey())
						.putString("rrSecretKey", appKey.getRrSecretKey()).apply();
			}
		});
	}
}
