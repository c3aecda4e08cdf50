// Stand-in for an internal class of Huawei's push SDK (not served): its log.
package com.huawei.android.pushagent.c.a;

import android.util.Log;

public class e {
    public static void b(String tag, String message) {
        Log.i(tag, message);
    }

    public static void c(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
