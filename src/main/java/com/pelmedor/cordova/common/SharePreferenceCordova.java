/*
 * Stores the isforce string in the private preferences file cordova_sp through one shared instance
 * and one reused editor. Every write is committed synchronously.
 */
package com.pelmedor.cordova.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceCordova {
    private static SharePreferenceCordova mInstance;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor edit;
    private final static String SVPN = "cordova_sp";
    public static final String ISFORCE = "isforce";

    private SharePreferenceCordova(Context context) {
        sharedPreferences = context.getSharedPreferences(SVPN, Context.MODE_PRIVATE);
        edit = sharedPreferences.edit();
    }

    /**
     * The first context passed builds the instance; contexts passed on later calls are ignored.
     */
    public static SharePreferenceCordova getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharePreferenceCordova(context);
        }
        return mInstance;
    }

    public void saveIsForce(String content) {
        saveString(ISFORCE, content);
    }

    public String getIsForce() {
        // Returns an empty string when nothing has been saved.
        return sharedPreferences.getString(ISFORCE, "");
    }

    private void saveString(String name, String content) {
        edit.putString(name, content);
        edit.commit();
    }

    public void removeKey(String key) {
        edit.remove(key);
        edit.commit();
    }
}
