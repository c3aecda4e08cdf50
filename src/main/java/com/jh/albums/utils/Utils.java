package com.jh.albums.utils;

import android.os.Build;

/**
 * Platform checks of the albums.
 */
public class Utils {

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
