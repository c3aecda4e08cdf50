/*
 * Application-init hook for this module; initApp does nothing, so startup needs no setup here.
 */
package com.ixririo.imagetextshow.interfaces;

import android.app.Application;

import com.jh.component.AppInit;

public class MVPImageTextShowApp implements AppInit{

	public MVPImageTextShowApp() {
		
	}
	
	@Override
	public void initApp(Application application, String arg1) {
	}

}
