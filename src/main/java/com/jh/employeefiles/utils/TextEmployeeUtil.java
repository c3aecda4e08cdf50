/*
 * Checks whether a TextView holds non-blank text after trimming leading and trailing whitespace.
 * The four-argument overload also shows a short toast with the given message when the text is
 * blank.
 */
package com.jh.employeefiles.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

public class TextEmployeeUtil {

    /**
     * Text made only of spaces counts as blank, so the user sees s and the caller gets false.
     */
    public static boolean isValue(Context mContext, String st, TextView tv, String s) {
        String st1 = tv.getText().toString().trim();
        boolean bl = false;

        if (TextUtils.isEmpty(st1)) {
            Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
        } else {
            bl = true;
        }
        return bl;
    }

    public static boolean isValue(Context mContext, TextView tv) {
        String st = tv.getText().toString().trim();
        boolean bl = false;
        if (!TextUtils.isEmpty(st)) {
            bl = true;
        }
        return bl;
    }
}
