/*
 * AppInit hook whose initApp does nothing with the application or process name it receives.
 */
package com.ixririo.audioplay.interfaces;

import android.app.Application;

import com.jh.component.AppInit;

public class MVPAudioPlayApp implements AppInit {
    @Override
    public void initApp(Application app, String processName) {

    }
}
