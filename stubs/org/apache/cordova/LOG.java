// Stand-in for Apache Cordova's LOG (the app uses its own fork of Cordova, which is not served): debug logging.
package org.apache.cordova;

import android.util.Log;

public class LOG {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
