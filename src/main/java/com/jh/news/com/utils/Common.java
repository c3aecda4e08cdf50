/*
 * Holds shared constants for list size, text encoding, storage paths and other numeric settings,
 * and turns a logical drawable name into the resource id for the current theme. getDrawableResId
 * reads the theme index from CommonUtils and calls one of four lookups, each testing the same four
 * names. Theme 1 gets the unsuffixed drawables, and themes 2, 3 and 4 get the _green, _blue and
 * _black variants.
 */
package com.jh.news.com.utils;

import android.content.Context;

import com.jh.common.app.util.CommonUtils;
import com.pelmedor.commonlib.R;

public class Common {

    public static final int LIST_COUNT = 20;
    public static final String ENCODEFORMAT = "UTF-8";
    public static String photoNativePath = "/sdcard/news/" + "photo/";
    public static final String PROGRAMME_DIR = "/mnt/sdcard/news/";

    public static final int SLEEP_TIME = 3000;
    public static final int BYTE_SWITCH = 1024;

    /**
     * Returns 0, which is never a valid Android resource id, when the theme index is outside 1 to
     * 4 or the name is unknown. For example, theme 3 with "columntitlebg" yields
     * R.drawable.columntitlebg_blue, and theme 5 yields 0.
     */
    public static  int getDrawableResId(Context context, String resName) {

        int resId = 0;
        int themeIndex = CommonUtils.getThemeIndex(context);
        switch (themeIndex) {
            case 1:
                // 红色UI
                resId = getResIdThemeRead(resName);
                break;
            case 2:
                // 绿色UI
                resId = getResIdThemeGreen(resName);
                break;
            case 3:
                // 蓝色UI
                resId = getResIdThemeBlue(resName);
                break;
            case 4:
                // 黑色UI
                resId = getResIdThemeBlack(resName);
                break;

            default:
                break;
        }
        return resId;
    }

    /**
     * resName must not be null, because equals is called on it. The names logout_selector and
     * search_btn_normal map to news_logout_selector and search_btn_selector, not to drawables of
     * the same name.
     */
    private static int getResIdThemeRead(String resName) {
        int resId = 0;
        if (resName.equals("selector_activity_about_havemsg")) {
            resId = R.drawable.selector_activity_about_havemsg;
        } else if (resName.equals("columntitlebg")) {
            resId = R.drawable.columntitlebg;
        } else if (resName.equals("logout_selector")) {
            resId = R.drawable.news_logout_selector;
        } else if (resName.equals("search_btn_normal")) {
            resId = R.drawable.search_btn_selector;
        }
        return resId;
    }

    /**
     * Black theme: uses the same four names as the other lookups, with the _black drawables.
     */
    private static int getResIdThemeBlack(String resName) {
        int resId = 0;
        if (resName.equals("selector_activity_about_havemsg")) {
            resId = R.drawable.selector_activity_about_havemsg_black;
        } else if (resName.equals("columntitlebg")) {
            resId = R.drawable.columntitlebg_black;
        } else if (resName.equals("logout_selector")) {
            resId = R.drawable.news_logout_selector_black;
        } else if (resName.equals("search_btn_normal")) {
            resId = R.drawable.search_btn_selector_black;
        }
        return resId;
    }

    /**
     * Blue theme, with the _blue drawables; any other name returns 0.
     */
    private static int getResIdThemeBlue(String resName) {
        int resId = 0;
        if (resName.equals("selector_activity_about_havemsg")) {
            resId = R.drawable.selector_activity_about_havemsg_blue;
        } else if (resName.equals("columntitlebg")) {
            resId = R.drawable.columntitlebg_blue;
        } else if (resName.equals("logout_selector")) {
            resId = R.drawable.news_logout_selector_blue;
        } else if (resName.equals("search_btn_normal")) {
            resId = R.drawable.search_btn_selector_blue;
        }
        return resId;
    }

    /**
     * Green theme, with the _green drawables; resName must not be null here either.
     */
    private static int getResIdThemeGreen(String resName) {
        int resId = 0;
        if (resName.equals("selector_activity_about_havemsg")) {
            resId = R.drawable.selector_activity_about_havemsg_green;
        } else if (resName.equals("columntitlebg")) {
            resId = R.drawable.columntitlebg_green;
        } else if (resName.equals("logout_selector")) {
            resId = R.drawable.news_logout_selector_green;
        } else if (resName.equals("search_btn_normal")) {
            resId = R.drawable.search_btn_selector_green;
        }

        return resId;
    }
}
