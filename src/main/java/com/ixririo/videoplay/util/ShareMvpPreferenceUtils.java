/*
 * Stores and reads string values by key in a PreferencesWrapper store named by NEWSRECOMMEND,
 * through a singleton built on first use.
 */
package com.ixririo.videoplay.util;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.persistence.file.PreferencesWrapper;

public class ShareMvpPreferenceUtils extends PreferencesWrapper{
    private static final String NEWSRECOMMEND = "MvpPlaySharePreference";
    private static ShareMvpPreferenceUtils mInstance = null;


    protected ShareMvpPreferenceUtils(String name, Context context) {
        super(name, context);
    }

    public static ShareMvpPreferenceUtils getInstance() {
        if (mInstance == null) {
            // On the first call AppSystem must already hold a context; the application context is
            // taken from it.
            mInstance = new ShareMvpPreferenceUtils(NEWSRECOMMEND, AppSystem.getInstance().getContext().getApplicationContext());
        }
        return mInstance;
    }

    /**
     * 存储数据
     *
     * @param key
     * @param value
     */
    public void savePlayerUserVip(String key, String value) {
        saveString(key, value);
    }

    /**
     * 获取 UserVipKey
     *
     * @param key
     * @return
     */
    public String getPlayerUserVip(String key) {
        // Reads with an empty string as the default rather than null.
        return getString(key, "");
    }
}
