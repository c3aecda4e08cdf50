/*
 * Module hook for application start-up; its initApp body is empty, so it performs no setup.
 */
package com.ixririo.videoplay.interfaces;

import android.app.Application;

import com.jh.component.AppInit;

public class MVPVideoPlayApp implements AppInit {

	@Override
	public void initApp(Application context, String flavorPath) {
	}
}
