package com.jh.qgp.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Theme colours of the goods pages: the goods list's ones, and icons tinted the same.
 */
public class TextFontUtils extends com.jh.goodslisttemplate.utils.TextFontUtils {

    /** Tints the icon with the theme's price colour. */
    public static void getThemeIds(Context context, ImageView icon) {
        TextView probe = new TextView(context);
        getThemeId(context, probe);
        icon.setColorFilter(probe.getCurrentTextColor());
    }
}
