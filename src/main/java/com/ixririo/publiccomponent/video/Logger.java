package com.ixririo.publiccomponent.video;

import android.util.Log;

/**
 * Debug log of the video player; td writes under the player's own tag.
 */
public class Logger {
    private static final String TAG = "VideoPlayer";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void td(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
