// Stand-in for Apache Cordova's CordovaPreferences (the app's Cordova fork is not served): config.xml's preferences, then the launching intent's extras.
package org.apache.cordova;

import android.graphics.Color;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CordovaPreferences {
    private final Map<String, String> mPrefs = new HashMap<String, String>();
    private Bundle mExtras;

    public void set(String name, String value) {
        mPrefs.put(name.toLowerCase(Locale.ENGLISH), value);
    }

    public void setPreferencesBundle(Bundle extras) {
        mExtras = extras;
    }

    public boolean contains(String name) {
        return getString(name, null) != null;
    }

    public String getString(String name, String defaultValue) {
        String value = mPrefs.get(name.toLowerCase(Locale.ENGLISH));
        if (value == null && mExtras != null) {
            Object extra = mExtras.get(name);
            value = extra == null ? null : extra.toString();
        }
        return value != null ? value : defaultValue;
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        String value = getString(name, null);
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    /** Takes decimal, 0x-hex and #colour values. */
    public int getInteger(String name, int defaultValue) {
        String value = getString(name, null);
        if (value == null) {
            return defaultValue;
        }
        if (value.startsWith("#")) {
            return Color.parseColor(value);
        }
        return (int) (long) Long.decode(value);
    }
}
