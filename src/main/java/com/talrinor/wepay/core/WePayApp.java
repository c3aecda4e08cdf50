package com.talrinor.wepay.core;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

import com.jh.common.app.application.AddressConfig;

public final class WePayApp {
	public static Context sAppContext;
	public static int screenHeight;
	/** Base address of the pay server, from assets/wepay.properties. */
	public static String serverUrl;

	public static void init(Context context) {
		sAppContext = context.getApplicationContext();
		if (serverUrl == null) {
			Properties p = new Properties();
			try {
				InputStream in = sAppContext.getAssets().open("wepay.properties");
				p.load(in);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			serverUrl = AddressConfig.atBackend(p.getProperty("server", ""));
		}
	}

	public static void onEvent(String event) {
		onEvent(event, null);
	}

	public static void onEvent(String event, Object param) {
		Log.d("WePay", "event " + event + (param == null ? "" : " " + param));
	}
}
