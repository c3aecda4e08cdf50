package com.velrevia.base;

import android.util.Log;

public class HiLog {
    private static final String TAG = "HiLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
