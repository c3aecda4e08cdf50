/*
 * Implements the AppInit hook with an empty constructor and an initApp that does no work.
 */
package com.jh.orgManage;

import android.app.Application;

import com.jh.component.AppInit;

/**
 * 应用入口
 * 
 * 
 */
public class OrgManageApp implements AppInit {

	public OrgManageApp() {
	}

	@Override
	public void initApp(Application application, String procName) {
	}
}
