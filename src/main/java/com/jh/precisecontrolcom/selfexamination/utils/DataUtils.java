package com.jh.precisecontrolcom.selfexamination.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates of the tasks.
 */
public class DataUtils {

    /**
     * Whether the time, written in the given format, has come: true when it is now or past.
     * A missing or unreadable time gives false.
     */
    public static boolean getDelta_Time(String time, String format) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        try {
            Date date = new SimpleDateFormat(format).parse(time);
            return date.getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
