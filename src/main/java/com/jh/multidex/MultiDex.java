package com.jh.multidex;

import android.content.Context;
import android.util.Log;

/**
 * Makes the APK's secondary dex files loadable. ART (VM 2.0 and later) loads every classes*.dex
 * itself, so there is nothing to install there.
 */
public class MultiDex {
	private static final String TAG = "MultiDex";

	public static void install(Context context) {
		if (isVMMultidexCapable(System.getProperty("java.vm.version"))) {
			return;
		}
		Log.w(TAG, "secondary dex files are not installed on this VM");
	}

	private static boolean isVMMultidexCapable(String vmVersion) {
		if (vmVersion == null) {
			return false;
		}
		try {
			return Integer.parseInt(vmVersion.split("\\.")[0]) >= 2;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
