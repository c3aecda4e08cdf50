/*
 * Saves and reads the Xiaomi regId under one key in a fixed SpUtil store; getRegId returns an
 * empty string when nothing has been saved.
 */
package com.pelmedor.mipush;

import com.jh.app.util.SpUtil;

/**
 * 获取MiRegId工具类
 *
 */
public class SharedPreferencesUtils {

    public static void saveRegId(String regId) {
        SpUtil sp = new SpUtil("mi_push_regId");
        sp.putString("regId", regId, false);
    }

    public static String getRegId() {
        SpUtil sp = new SpUtil("mi_push_regId");
        String regId = sp.getString("regId", "");
        return regId;
    }
}
