package com.jh.qgp.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Locale;

/**
 * Countdown texts of the goods pages, beside the goods mine's date format.
 */
public class TimeUtils extends com.jh.qgp.goodsmine.util.TimeUtils {

    /** Seconds as "DD:HH:MM:SS", each two digits at least (90061 gives "01:01:01:01"). */
    public static String dealTime(long seconds) {
        seconds = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d:%02d", seconds / 86400, seconds / 3600 % 24,
                seconds / 60 % 60, seconds % 60);
    }

    /** Seconds as "X天HH:MM:SS", without the days part under a day. */
    public static String dealTimeNew(long seconds) {
        seconds = Math.max(0, seconds);
        String time = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
        return seconds >= 86400 ? seconds / 86400 + "天" + time : time;
    }

    /** Milliseconds as dealTimeNew shows seconds. */
    public static String dealTimeByGoodsDetailNew(long millis) {
        return dealTimeNew(millis / 1000);
    }

    public static boolean get24HourMode(Context context) {
        return DateFormat.is24HourFormat(context);
    }
}
