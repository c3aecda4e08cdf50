package com.jh.publiccontact.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;

/**
 * What the customer service pages keep per user: the contact profile fetched, the visitor tag,
 * the scene chosen, the read flag, and the home page to go back to. The user's sign-in status
 * code is the one the login pages keep.
 */
public class AdvertiseSetting {
    private static AdvertiseSetting instance;
    private final SharedPreferences preferences;

    private AdvertiseSetting() {
        preferences = AppSystem.getInstance().getContext().getSharedPreferences("contact_setting", Context.MODE_PRIVATE);
    }

    public static synchronized AdvertiseSetting getInstance() {
        if (instance == null) {
            instance = new AdvertiseSetting();
        }
        return instance;
    }

    public int getUserStatusCode(String userId) {
        return AppSystem.getInstance().getContext().getSharedPreferences("update_org_info", Context.MODE_PRIVATE)
                .getInt("userStatusCode_" + userId, 0);
    }

    public String getUserSceneType(String userId) {
        return preferences.getString("sceneType_" + userId, "");
    }

    public void setUserSceneType(String userId, String sceneType) {
        preferences.edit().putString("sceneType_" + userId, sceneType == null ? "" : sceneType).apply();
    }

    public String getHomePaper() {
        return preferences.getString("homePaper", "");
    }

    public String getContactInfo(String userId) {
        return preferences.getString("contactInfo_" + userId, null);
    }

    public void setContactInfo(String userId, String info) {
        preferences.edit().putString("contactInfo_" + userId, info).apply();
    }

    public String getVisitorTag(String userId) {
        return preferences.getString("visitorTag_" + userId, "");
    }

    public void setVisitorTag(String userId, String tag) {
        preferences.edit().putString("visitorTag_" + userId, tag).apply();
    }

    public void setCSIsRead(String userId, boolean read) {
        preferences.edit().putBoolean("csIsRead_" + userId, read).apply();
    }

    /** What was last received from the other user in that scene ("" clears it). */
    public void setReceiveProInfo(String userId, String fromId, String sceneType, String info) {
        preferences.edit().putString("receive_" + userId + "_" + fromId + "_" + sceneType, info).apply();
    }
}
