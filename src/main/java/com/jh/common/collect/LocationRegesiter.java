package com.jh.common.collect;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.jh.location.JHLocationService;

/**
 * 注册系统定位监听，位置由 JHLocationService 记入采集库
 */
public class LocationRegesiter {
	/**
	 * At most one update per this many milliseconds, besides the distance JHLocationService sets.
	 */
	private static final long MIN_TIME = 60 * 1000;
	private static JHLocationService listener;

	/**
	 * Registers again from scratch on every call, so a page coming back gets a fresh location.
	 * Without the location permission or a network provider nothing is registered.
	 */
	public static synchronized void regesiterListener(Context context) {
		Context app = context.getApplicationContext();
		if (ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null || !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			return;
		}
		if (listener == null) {
			listener = new JHLocationService(app);
		}
		manager.removeUpdates(listener);
		manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME, JHLocationService.mDistance,
				listener, Looper.getMainLooper());
	}
}
