package com.jh.amapcomponent.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Location permission check for the map pages.
 */
public class LocationUtils {

    public interface OnCheckPromiss {
        /**
         * @param isGranted whether the app may read the precise location
         */
        void onCheck(boolean isGranted);
    }

    public static void checkLocationPermission(Context context, OnCheckPromiss callback) {
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (callback != null) {
            callback.onCheck(granted);
        }
    }
}
