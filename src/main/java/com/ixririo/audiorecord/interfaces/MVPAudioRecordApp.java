/*
 * Implements AppInit with an empty initApp, so startup does nothing here.
 */
package com.ixririo.audiorecord.interfaces;

import android.app.Application;

import com.jh.component.AppInit;

public class MVPAudioRecordApp implements AppInit {

    @Override
    public void initApp(Application application, String s) {
    }

}
