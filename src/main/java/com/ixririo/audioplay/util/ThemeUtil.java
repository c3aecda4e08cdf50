/*
 * Looks up a theme-specific resource id for a logical image name, using the theme index that
 * CommonUtils reports for the given context. Each public lookup reads the theme index on every
 * call and switches to one private helper per theme. Indexes 1 to 4 each pick their own helper,
 * and any other index falls back to the same helper as index 2. The drawable helpers recognise
 * only "timing_selected" and "point_selected" and return 0 for any other name. Every color helper
 * returns 0 whatever the name.
 */
package com.ixririo.audioplay.util;

import android.content.Context;

import com.jh.common.app.util.CommonUtils;
import com.pelmedor.commonlib.R;

public class ThemeUtil {

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static ThemeUtil util;

    public static ThemeUtil getInstance() {
        if (util == null) {
            util = new ThemeUtil();
        }
        return util;
    }

    /**
     * Worked example: theme index 3 with "point_selected" gives R.drawable.point_selected_blue.
     * Index 0 or 7 takes the default branch and uses the index-2 set, which gives
     * R.drawable.point_selected.
     */
    public int getDrawableResId(Context mContext, String name) {
        int type = CommonUtils.getThemeIndex(mContext);
        int resId = 0;
        switch (type) {
            case 1:
                resId = getDrawableResIdThemeRead(mContext, name);
                break;
            case 2:
                resId = getDrawableResIdThemeGreen(mContext, name);
                break;
            case 3:
                resId = getDrawableResIdThemeBlue(mContext, name);
                break;
            case 4:
                resId = getDrawableResIdThemeBlack(mContext, name);
                break;
            // Unknown theme indexes share the index-2 drawables, so a caller never gets a
            // different set for an out-of-range index.
            default:
                resId = getDrawableResIdThemeGreen(mContext, name);
                break;
        }
        return resId;
    }


    /**
     * Uses the same dispatch as getDrawableResId, but all four color helpers return 0, so the
     * result is 0 for any theme and any name.
     */
    public int getColorResId(Context mContext, String name) {
        int type = CommonUtils.getThemeIndex(mContext);
        int resId = 0;
        switch (type) {
            case 1:
                resId = getColorResIdThemeRead(mContext, name);
                break;
            case 2:
                resId = getColorResIdThemeGreen(mContext, name);
                break;
            case 3:
                resId = getColorResIdThemeBlue(mContext, name);
                break;
            case 4:
                resId = getColorResIdThemeBlack(mContext, name);
                break;
            default:
                resId = getColorResIdThemeGreen(mContext, name);
                break;
        }
        return resId;
    }

    private int getDrawableResIdThemeRead(Context mContext, String name) {
        int resId = 0;
        // The name must be non-null because equals is called on it. Any name other than the two
        // matched ones returns the initial 0, which callers must treat as "no resource".
        if (name.equals("timing_selected")) {
            resId = R.drawable.timing_selected_red;
        } else if (name.equals("point_selected")){
            resId = R.drawable.point_selected_red;
        }
        return resId;
    }

    private int getColorResIdThemeRead(Context mContext, String name) {

        return 0;
    }

    private int getDrawableResIdThemeBlack(Context mContext, String name) {
        int resId = 0;
        if (name.equals("timing_selected")) {
            // Theme index 4 maps both names to the orange drawables.
            resId = R.drawable.timing_selected_orange;
        } else if (name.equals("point_selected")){
            resId = R.drawable.point_selected_orange;
        }
        return resId;
    }

    private int getColorResIdThemeBlack(Context mContext, String name) {

        return 0;
    }

    private int getDrawableResIdThemeBlue(Context mContext, String name) {
        int resId = 0;
        if (name.equals("timing_selected")) {
            resId = R.drawable.timing_selected_blue;
        } else if (name.equals("point_selected")){
            resId = R.drawable.point_selected_blue;
        }
        return resId;
    }

    private int getColorResIdThemeBlue(Context mContext, String name) {

        return 0;
    }

    /**
     * This helper serves index 2 and also every unknown index, and it returns the drawables that
     * have no colour suffix.
     */
    private int getDrawableResIdThemeGreen(Context mContext, String name) {
        int resId = 0;
        if (name.equals("timing_selected")) {
            resId = R.drawable.timing_selected;
        } else if (name.equals("point_selected")){
            resId = R.drawable.point_selected;
        }
        return resId;
    }

    private int getColorResIdThemeGreen(Context mContext, String name) {

        return 0;
    }
}
