package com.ixririo.publiccomponent.util;

import android.content.Context;

/**
 * The stories' theme resources: the audio recording's drawables; a colour resolves to its theme's
 * variant, as the personal pages' colours do.
 */
public class ThemeUtil extends com.ixririo.audiorecord.util.ThemeUtil {
    private static ThemeUtil util;

    public static ThemeUtil getInstance() {
        if (util == null) {
            util = new ThemeUtil();
        }
        return util;
    }

    @Override
    public int getColorResId(Context context, String name) {
        return com.jh.mypersonalpager.pagerslideview.ThemeUtil.getInstance().getColorResId(context, name);
    }
}
