/*
 * Static helpers for audio durations, display text and click throttling: reading a file's length
 * in milliseconds, turning a second count into clock-style text, rejecting repeat clicks within
 * 1.5 s, and formatting the current local time.
 */
package com.ixririo.audiorecord.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    /**
     * 获取音频文件的时长
     *
     * @param mUri
     * @return ms  毫秒
     */
    public static long getRingDuring(String mUri) {
        String duration = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        // A null or empty path skips setDataSource. Any exception from reading or releasing is
        // caught and printed, and the method then returns 0.
        try {
            if (mUri != null) {
                if (!TextUtils.isEmpty(mUri)) {
                    mmr.setDataSource(mUri);
                }
            }
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // A missing duration key gives null, which also maps to 0.
        if (TextUtils.isEmpty(duration)) {
            duration = "0";
        }
        return Long.valueOf(duration);
    }


    /**
     * tickCount is in seconds: 3725 gives "01:02:05" and 59 gives "00:00:59", while negative input
     * returns the two-field "00:00".
     */
    public static String durationFormat(long tickCount) {
        String mTimerFormat = "%02d:%02d:%02d";//第0 1 2位需要填充为00 若不是2位，则用0填充第0位左边
        String timeString;
        if (tickCount < 0) {
            timeString = "00:00";
        } else {
            int secs = (int) tickCount;
            //计算时/分/秒
            long remaining = secs;
            long hours = 0;
            long minutes = 0;

            if (remaining > 59) {
                minutes = remaining / 60;
                remaining = remaining % 60;

            }
            if (minutes > 59) {
                hours = minutes / 60;
                minutes = minutes % 60;
            }
            timeString = String.format(mTimerFormat, hours, minutes, remaining);

        }
        return timeString;
    }



    /**
     * Leaves out the hour field below one hour: 125 gives "02:05" and 3725 gives "01:02:05", while
     * negative input returns "0".
     */
    public static String durationFormatTwo(long tickCount) {
        String mTimerFormat = "%02d:%02d";//第0 1 2位需要填充为00 若不是2位，则用0填充第0位左边
        String timeString;
        if (tickCount < 0) {
            timeString = "0";
        } else {
            int secs = (int) tickCount;
            //计算时/分/秒
            long remaining = secs;
            long hours = 0;
            long minutes = 0;

            if (remaining > 59) {
                minutes = remaining / 60;
                remaining = remaining % 60;

            }
            if (minutes > 59) {
                hours = minutes / 60;
                minutes = minutes % 60;
                mTimerFormat = "%02d:%02d:%02d";
                timeString = String.format(mTimerFormat, hours, minutes, remaining);
            }else{
                timeString = String.format(mTimerFormat,  minutes, remaining);
            }
        }
        return timeString;
    }



    /**
     * Static, so a click from any caller resets the window for all of them.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1500;

    public static boolean isFastClick() {
        boolean isFast = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            isFast = false;
        }
        // Updated on every call, including fast ones, so clicks kept under 1.5 s apart go on being
        // rejected; the first call is not fast, because lastClickTime starts at 0.
        lastClickTime = currentClickTime;
        return isFast;
    }


    //获取现在时间
    public static String getNowDate() {
        // Uses the device's default time zone and locale, and a new formatter is built per call,
        // so no formatter is shared between threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return simpleDateFormat.format(curDate);
    }



}
