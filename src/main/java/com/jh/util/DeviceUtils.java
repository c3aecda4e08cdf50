package com.jh.util;

import android.os.Build;

/**
 * Which maker's push channel this phone has; the message centre gets it as "clienttype".
 */
public class DeviceUtils {

	/** Client type of the Huawei push channel. */
	private static final int HUAWEI = 4;
	/** Client type of the Xiaomi push channel. */
	private static final int XIAOMI = 3;

	public static boolean isHWUI() {
		return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
	}

	public static boolean isMIUI() {
		return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
	}

	/** 4 on a Huawei phone, 3 on a Xiaomi phone, else 0. */
	public static int device() {
		return isHWUI() ? HUAWEI : isMIUI() ? XIAOMI : 0;
	}
}
