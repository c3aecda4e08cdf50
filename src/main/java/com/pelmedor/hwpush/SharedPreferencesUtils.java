/*
 * Stores and reads the Huawei push token under one key in a fixed SpUtil store; getToken returns
 * an empty string when nothing has been saved.
 */
package com.pelmedor.hwpush;

import com.jh.app.util.SpUtil;

/**
 * Token工具类
 *
 */
public class SharedPreferencesUtils {

    public static void saveToken(String token) {
        SpUtil sp = new SpUtil("Hhw_push_token");
        sp.putString("token", token, false);
    }

    public static String getToken() {
        SpUtil sp = new SpUtil("Hhw_push_token");
        String token = sp.getString("token", "");
        return token;
    }
}
