package com.jh.publicintelligentsupersion.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the kind of network the device is on: "wifi", "mobile", another type's name in lower
 * case, or "none".
 */
public class NetworkInformation {
    private static NetworkInformation instance;
    private Context context;

    public static synchronized NetworkInformation getInstance() {
        if (instance == null) {
            instance = new NetworkInformation();
        }
        return instance;
    }

    public NetworkInformation setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        return this;
    }

    public String getNetworkType() {
        if (context == null) {
            return "none";
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getTypeName() == null ? "none" : info.getTypeName().toLowerCase();
    }
}
