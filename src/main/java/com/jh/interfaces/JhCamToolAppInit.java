/*
 * Application start-up hook for the camera tool; its initApp body is empty.
 */
package com.jh.interfaces;

import android.app.Application;

import com.jh.component.AppInit;

/**
 * 摄像机初始化类
 * 
 *
 */
public class JhCamToolAppInit implements AppInit {

	@Override
	public void initApp(Application application, String param) {
	}

}
