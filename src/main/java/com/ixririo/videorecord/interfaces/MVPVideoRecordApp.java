/*
 * Hooks into application start through AppInit; initApp does no work with the application or the
 * process name.
 */
package com.ixririo.videorecord.interfaces;

import android.app.Application;

import com.jh.component.AppInit;

/**
 * 路径：com.ixririo.videorecord.interfaces.MVPVideoRecordApp
 * 描述：App外围信息初始化
 */
public class MVPVideoRecordApp implements AppInit {
    @Override
    public void initApp(Application app, String processName) {

    }
}
