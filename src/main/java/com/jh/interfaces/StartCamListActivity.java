/*
 * Implements the camera-activity launcher contract by passing the given Context straight to
 * CameraListActivityNew.startActivity and doing nothing else.
 */
package com.jh.interfaces;

import android.content.Context;

import com.jh.activity.CameraListActivityNew;
import com.jh.camlinterface.interfaces.IStartCameraActivity;

/**
 * 启动摄像列列表类
 * 
 *
 */
public class StartCamListActivity implements IStartCameraActivity {
    @Override
    public void startCamListActivity(Context context) {
        CameraListActivityNew.startActivity(context);
    }
}
