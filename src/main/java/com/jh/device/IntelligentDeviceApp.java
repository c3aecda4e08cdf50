/*
 * Initializes the Fresco image library with the host application when the component's app
 * initialization hook runs.
 */
package com.jh.device;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jh.component.AppInit;

public class IntelligentDeviceApp implements AppInit {

	@Override
	public void initApp(Application application, String container) {
		Fresco.initialize(application);
	}

}
