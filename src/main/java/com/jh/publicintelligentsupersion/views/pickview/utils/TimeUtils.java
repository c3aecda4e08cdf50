package com.jh.publicintelligentsupersion.views.pickview.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text conversions of the time picker pages.
 */
public class TimeUtils {

    /** Milliseconds of time, read in pattern; -1 when it does not parse. */
    public static long string2Millis(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** time read in pattern as a Calendar; null when it does not parse. */
    public static Calendar getCalender(String time, String pattern) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(time));
            return calendar;
        } catch (ParseException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Whether the range is in order: false only when both dates ("yyyy年MM月dd日") are given and the
     * end is before the start.
     */
    public static Boolean isBeforeToday(String start, String end) {
        long s = string2Millis(start, "yyyy年MM月dd日");
        long e = string2Millis(end, "yyyy年MM月dd日");
        return s == -1 || e == -1 || e >= s;
    }
}
