package com.jh.live.sf;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The lives this device has liked, kept across runs by live id.
 */
public class LivePraiseSF {
    private static LivePraiseSF instance;
    private final SharedPreferences preferences;

    private LivePraiseSF(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("live_praise", Context.MODE_PRIVATE);
    }

    public static synchronized LivePraiseSF getInstance(Context context) {
        if (instance == null) {
            instance = new LivePraiseSF(context);
        }
        return instance;
    }

    /** Records that the live has been liked. */
    public void livePrasie(String liveId) {
        if (!TextUtils.isEmpty(liveId)) {
            preferences.edit().putBoolean(liveId, true).apply();
        }
    }

    public boolean livePraised(String liveId) {
        return !TextUtils.isEmpty(liveId) && preferences.getBoolean(liveId, false);
    }
}
