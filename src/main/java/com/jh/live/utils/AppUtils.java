package com.jh.live.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtils {

    /** The app's name as the system shows it. */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }
}
