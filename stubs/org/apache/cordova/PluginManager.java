// Stand-in for Apache Cordova's PluginManager (the app's Cordova fork is not served): the app has no plugin classes, so messages go to the host.
package org.apache.cordova;

import android.content.Intent;
import android.content.res.Configuration;

import java.util.List;

public class PluginManager {
    private final CordovaInterfaceImpl mCordova;
    private final List<PluginEntry> mEntries;

    PluginManager(CordovaInterfaceImpl cordova, List<PluginEntry> entries) {
        mCordova = cordova;
        mEntries = entries;
    }

    public Object postMessage(String id, Object data) {
        return mCordova.onMessage(id, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    void onNewIntent(Intent intent) {
    }
}
