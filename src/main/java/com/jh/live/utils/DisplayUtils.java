package com.jh.live.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jh.precisecontrolcom.selfexamination.utils.ImageThumbnailUtil;

public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen width in pixels, read from the system's display metrics (needs no context). */
    public static int getWidthByDPI() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static String getImageThumbnail(String url, int width, int height) {
        return ImageThumbnailUtil.getImageThumbnail(url, width, height);
    }

    /**
     * A count as shown under a comment: as it is below 10000, else in units of 万 with one
     * decimal (12345 gives "1.2万").
     */
    public static String getBigNum(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return String.format(java.util.Locale.US, "%.1f万", num / 10000f);
    }

    /**
     * A score text as a star mark, rounded to the nearest half star ("3.7" gives 3.5); empty or
     * unreadable text gives 0.
     */
    public static float getRoundData(String score) {
        if (TextUtils.isEmpty(score)) {
            return 0;
        }
        try {
            return Math.round(Float.parseFloat(score) * 2) / 2f;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
