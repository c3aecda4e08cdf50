/*
 * Implements the AppInit hook for the upload component; initApp does nothing.
 */
package com.jh.comupload;

import android.app.Application;

import com.jh.component.AppInit;

public class UpLoadInitApp implements AppInit {

    @Override
    public void initApp(Application application, String pAppId) {

    }
}
