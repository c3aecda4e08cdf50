package com.jh.business.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers of the patrol pages.
 */
public class DateManeger {

    /** Today plus days days, written in the given pattern (e.g. "yyyy-MM-dd"). */
    public static String getCurrentDateAfter(String pattern, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }
}
