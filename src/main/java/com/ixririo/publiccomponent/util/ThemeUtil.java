package com.ixririo.publiccomponent.util;

import android.content.Context;

public class ThemeUtil {
    private static ThemeUtil instance;

    public static synchronized ThemeUtil getInstance() {
        if (instance == null) {
            instance = new ThemeUtil();
        }
        return instance;
    }
}
