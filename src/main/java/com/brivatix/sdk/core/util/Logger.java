package com.brivatix.sdk.core.util;

import android.util.Log;

/**
 * The SDK's log, under the caller's tag.
 */
public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
