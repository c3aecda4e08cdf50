package com.ixririo.publiccomponent.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Times of the story service, which sends them as "/Date(milliseconds+zone)/".
 */
public class TimeUtils {
    private static final Pattern DATE = Pattern.compile("(-?\\d+)");

    /** The milliseconds of a "/Date(1500000000000+0800)/" text; 0 when there are none. */
    public static long parseTime(String time) {
        if (time == null) {
            return 0;
        }
        Matcher matcher = DATE.matcher(time);
        return matcher.find() ? Long.parseLong(matcher.group(1)) : 0;
    }

    /** How long ago: "刚刚", "n分钟前", "n小时前", "n天前", or the date from 30 days on. */
    public static String getInterval(Date date) {
        long seconds = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 86400) {
            return seconds / 3600 + "小时前";
        } else if (seconds < 30 * 86400L) {
            return seconds / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static String timeToString(Long time) {
        return time == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
