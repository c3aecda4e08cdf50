/*
 * Implements the AppInit hook; initApp only writes one error-level log line and does nothing else.
 */
package com.jh.xfunaiui;

import android.app.Application;
import android.util.Log;

import com.jh.component.AppInit;

public class XfunAppInit implements AppInit {

    @Override
    public void initApp(Application application, String flags) {
        Log.e("aaaa", "init-----------------------------");
    }
}
