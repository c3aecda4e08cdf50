package com.jh.qgp.core;

import android.app.Application;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.component.AppInit;
import com.jh.qgp.bussiness.BussinessInfoUtil;
import com.jh.qgp.db.DBManager;

/**
 * Start of the goods pages' core: the screen size that CoreApi hands out, the goods database and
 * the shop's settings (BussinessInfoUtil), fetched in the background.
 */
public class QGPCoreApp implements AppInit {

	@Override
	public void initApp(Application app, String config) {
		CoreApi.getInstance().init(app);
		DBManager.initDBSqlite();
		BussinessInfoUtil.getBussinessBaseInfo(JHTaskExecutor.getInstance());
	}
}
