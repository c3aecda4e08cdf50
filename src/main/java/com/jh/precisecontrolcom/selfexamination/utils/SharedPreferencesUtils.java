package com.jh.precisecontrolcom.selfexamination.utils;

import android.content.Context;

/**
 * Values that the self-inspection pages keep between runs, in one preferences file.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "precise_self_examination";

    public static void saveStringData(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
