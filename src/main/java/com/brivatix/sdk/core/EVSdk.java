package com.brivatix.sdk.core;

import android.content.Context;

import java.util.UUID;

/**
 * The SDK's start: init gives the app's id and the address of the live service, and a trace id
 * that marks this run's requests and reports. Players refuse to start before it.
 */
public class EVSdk {
    private static Context sContext;
    private static String sAppId;
    private static String sServerUrl;
    private static String sTraceId;

    public static synchronized void init(Context context, String appId, String serverUrl) {
        sContext = context.getApplicationContext();
        sAppId = appId;
        sServerUrl = serverUrl;
        sTraceId = UUID.randomUUID().toString();
    }

    /** Null before init. */
    public static String getTraceId() {
        return sTraceId;
    }

    public static String getAppId() {
        return sAppId;
    }

    public static String getServerUrl() {
        return sServerUrl;
    }

    public static Context getContext() {
        return sContext;
    }
}
