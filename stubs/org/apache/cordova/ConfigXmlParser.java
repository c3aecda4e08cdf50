// Stand-in for Apache Cordova's ConfigXmlParser (the app's Cordova fork is not served): reads res/xml/config.xml.
package org.apache.cordova;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class ConfigXmlParser {
    private String mLaunchUrl = "file:///android_asset/www/index.html";
    private final CordovaPreferences mPrefs = new CordovaPreferences();
    private final ArrayList<PluginEntry> mPluginEntries = new ArrayList<PluginEntry>();

    public CordovaPreferences getPreferences() {
        return mPrefs;
    }

    public ArrayList<PluginEntry> getPluginEntries() {
        return mPluginEntries;
    }

    public String getLaunchUrl() {
        return mLaunchUrl;
    }

    public void parse(Context context) {
        int id = context.getResources().getIdentifier("config", "xml", context.getPackageName());
        if (id == 0) {
            Log.w("ConfigXmlParser", "res/xml/config.xml is missing");
            return;
        }
        XmlResourceParser xml = context.getResources().getXml(id);
        String feature = null;
        try {
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = xml.getName();
                if ("preference".equals(tag)) {
                    mPrefs.set(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
                } else if ("content".equals(tag)) {
                    String src = xml.getAttributeValue(null, "src");
                    if (src != null) {
                        mLaunchUrl = src.contains(":") ? src : "file:///android_asset/www/" + src;
                    }
                } else if ("feature".equals(tag)) {
                    feature = xml.getAttributeValue(null, "name");
                } else if ("param".equals(tag) && feature != null
                        && "android-package".equals(xml.getAttributeValue(null, "name"))) {
                    mPluginEntries.add(new PluginEntry(feature, xml.getAttributeValue(null, "value"),
                            "true".equals(xml.getAttributeValue(null, "onload"))));
                }
            }
        } catch (Exception e) {
            Log.e("ConfigXmlParser", "Cannot read config.xml", e);
        }
    }
}
