/*
 * Maps a resource name to a drawable or color resource ID for the current theme, which comes from
 * CommonUtils.getThemeIndex. Each public lookup switches on index 1 to 4 and passes the name to a
 * per-theme method, and any other index takes the same branch as 2. Only two drawable names are
 * matched, and unmatched names give 0.
 */
package com.ixririo.audiorecord.util;

import android.content.Context;

import com.jh.common.app.util.CommonUtils;
import com.pelmedor.commonlib.R;

public class ThemeUtil {

    /**
     * Created on the first getInstance call; the class holds no other state, so all callers share
     * this instance.
     */
    private static ThemeUtil util;

    public static ThemeUtil getInstance() {
        if (util == null) {
            util = new ThemeUtil();
        }
        return util;
    }

    /**
     * @param name     图片名称
     */
    public int getDrawableResId(Context mContext, String name) {
        // Returns 0 for names that no theme method matches, so callers should treat 0 as no
        // resource.
        int id;
        int index = CommonUtils.getThemeIndex(mContext);
        switch (index) {
            // 默认红
            case 1:
                id = getDrawableResIdThemeRead(mContext, name);
                break;
            // 默认绿
            case 2:
                id = getDrawableResIdThemeGreen(mContext, name);
                break;
            // 默认蓝
            case 3:
                id = getDrawableResIdThemeBlue(mContext, name);
                break;
            // 默认黑
            case 4:
                id = getDrawableResIdThemeBlack(mContext, name);
                break;
            // 出错时，默认绿
            default:
                id = getDrawableResIdThemeGreen(mContext, name);
                break;
        }
        return id;
    }

    /**
     * @param name     颜色名称
     */
    public int getColorResId(Context mContext, String name) {
        // Every per-theme color method returns 0, so this returns 0 for any name and theme.
        int id;
        int index = CommonUtils.getThemeIndex(mContext);
        switch (index) {
            // 默认红
            case 1:
                id = getColorResIdThemeRead(mContext, name);
                break;
            // 默认绿
            case 2:
                id = getColorResIdThemeGreen(mContext, name);
                break;
            // 默认蓝
            case 3:
                id = getColorResIdThemeBlue(mContext, name);
                break;
            // 默认黑
            case 4:
                id = getColorResIdThemeBlack(mContext, name);
                break;
            // 出错时，默认绿
            default:
                id = getColorResIdThemeGreen(mContext, name);
                break;
        }
        return id;
    }

    /**
     * 红
     */
    private int getDrawableResIdThemeRead(Context mContext, String name) {
        int resId = 0;
        // Matching is exact and case-sensitive through equals, and a null name throws
        // NullPointerException.
        if (name.equals("locaoaudio_play")) {
            resId = R.drawable.locaoaudio_play_red;
        } else if (name.equals("locaoaudio_stop")) {
            resId = R.drawable.locaoaudio_stop_red;
        }

        return resId;
    }

    /**
     * 红
     */
    private int getColorResIdThemeRead(Context mContext, String name) {
        int resId = 0;

        return resId;
    }


    // 黑－－－－－－－－－－－－－－－
    private int getDrawableResIdThemeBlack(Context mContext, String name) {
        int resId = 0;
        // Theme index 4 gets the orange drawable variants.
        if (name.equals("locaoaudio_play")) {
            resId = R.drawable.locaoaudio_play_orange;
        } else if (name.equals("locaoaudio_stop")) {
            resId = R.drawable.locaoaudio_stop_orange;
        }

        return resId;
    }

    private int getColorResIdThemeBlack(Context mContext, String name) {
        int resId = 0;

        return resId;
    }

    // 蓝－－－－－－－－－－－－－－－
    private int getDrawableResIdThemeBlue(Context mContext, String name) {
        int resId = 0;
        // Matches the same two names as the other themes, mapped to the blue variants.
        if (name.equals("locaoaudio_play")) {
            resId = R.drawable.locaoaudio_play_blue;
        } else if (name.equals("locaoaudio_stop")) {
            resId = R.drawable.locaoaudio_stop_blue;
        }

        return resId;
    }

    private int getColorResIdThemeBlue(Context mContext, String name) {
        int resId = 0;

        return resId;
    }

    // 绿－－－－－－－－－－－－－－－
    private int getDrawableResIdThemeGreen(Context mContext, String name) {
        int resId = 0;
        // Uses the unsuffixed drawables, which the default branch also reaches for unknown theme
        // indexes.
        if (name.equals("locaoaudio_play")) {
            resId = R.drawable.locaoaudio_play;
        } else if (name.equals("locaoaudio_stop")) {
            resId = R.drawable.locaoaudio_stop;
        }

        return resId;
    }


    private int getColorResIdThemeGreen(Context mContext, String name) {
        int resId = 0;

        return resId;
    }

}
