package com.ixririo.publiccomponent.ad.controller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ads kept for a story list (by its id) as JSON, until the list is loaded again.
 */
public class ADSpUtil {
    private static ADSpUtil instance;
    private final SharedPreferences preferences;

    private ADSpUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("mvp_ad_data", Context.MODE_PRIVATE);
    }

    public static synchronized ADSpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ADSpUtil(context);
        }
        return instance;
    }

    /** The ads kept for the list, "" when none are. */
    public String getADDataWithStoryId(String id) {
        return preferences.getString(id, "");
    }

    public void clearADDataWithId(String id) {
        preferences.edit().remove(id).apply();
    }
}
