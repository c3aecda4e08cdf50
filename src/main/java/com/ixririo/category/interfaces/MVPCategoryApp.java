/*
 * Hooks the category module into app start-up by registering a new category event handler with the
 * shared event controller.
 */
package com.ixririo.category.interfaces;

import android.app.Application;

import com.jh.component.AppInit;
import com.ixririo.category.event.EventControler;

public class MVPCategoryApp implements AppInit{

	@Override
	public void initApp(Application application, String config) {
		com.jh.eventControler.EventControler.getDefault().register(new EventControler());//订阅
	}
}
