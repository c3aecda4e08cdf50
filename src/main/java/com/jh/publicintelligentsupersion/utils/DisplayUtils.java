package com.jh.publicintelligentsupersion.utils;

import android.content.Context;

/**
 * dp to pixels on the screen of the given context.
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
