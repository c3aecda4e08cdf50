package com.jh.component;

import android.app.Application;

/**
 * A component's start-up hook. The classes registered as "component/AppInit=Class" in
 * assets/components.properties are created and run, in file order, when the application starts.
 */
public interface AppInit {
	void initApp(Application application, String param);
}
