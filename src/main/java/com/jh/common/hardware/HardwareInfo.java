package com.jh.common.hardware;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.jh.utils.NetUtils;

/**
 * Facts about this phone for the data collection and the anonymous account.
 */
public class HardwareInfo {

	private final Context context;

	public HardwareInfo(Context context) {
		this.context = context;
	}

	/** The network in use, coded as NetUtils.getCurrentNetType codes it. */
	public String getNetType() {
		return NetUtils.getCurrentNetType(context);
	}

	public int getScreenWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** Width by height in pixels, as "1080*1920". */
	public String getScreenResolution() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	/** The device's Android id; "" when it has none. */
	public String getDeviceId() {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/** The Wi-Fi MAC address as the system gives it; "" without Wi-Fi information. */
	public String getMacAddress() {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
	}

	public int getScreenHeight() {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
