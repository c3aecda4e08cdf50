package com.jh.live.sf;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last location the live pages saw, kept across runs: latitude and longitude as text, ""
 * until one is saved.
 */
public class LiveLocationSF {
    private static LiveLocationSF instance;
    private final SharedPreferences preferences;

    private LiveLocationSF(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("live_location", Context.MODE_PRIVATE);
    }

    public static synchronized LiveLocationSF getInstance(Context context) {
        if (instance == null) {
            instance = new LiveLocationSF(context);
        }
        return instance;
    }

    public void saveLocation(String lat, String lng) {
        preferences.edit().putString("lat", lat).putString("lng", lng).apply();
    }

    public String getLat() {
        return preferences.getString("lat", "");
    }

    public String getLng() {
        return preferences.getString("lng", "");
    }
}
