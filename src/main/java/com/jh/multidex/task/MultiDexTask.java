/*
 * A delayed task that finishes startup: doTask installs the dex, pauses 500 ms, runs the Iinit
 * hook, then initialises Configuration with the application. On success it sets
 * MultiDexApplication.dexLoad and posts a MultiDexEvent; fail only defers to the parent.
 * initTimestamp is set by MultiDexApplication before the task is queued and is the base for the
 * elapsed times computed here.
 */
package com.jh.multidex.task;

import android.app.Application;

import com.jh.app.taskcontrol.task.DelayTask;
import com.jh.common.application.PublicApplication;
import com.jh.component.Configuration;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.log.Logger;
import com.jh.multidex.MultiDex;
import com.jh.multidex.MultiDexApplication;
import com.jh.multidex.core.Iinit;
import com.jh.multidex.event.MultiDexEvent;

public class MultiDexTask extends DelayTask {

	private Logger log = Logger.getLogger(PublicApplication.class, "MultiDexTask执行");
	public static long initTimestamp;

	private Application application;
	private Iinit init;

	public MultiDexTask(Application application, Iinit init) {
		this.application = application;
		this.init = init;
	}

	@Override
	public void doTask() throws JHException {
		// 执行dex加载
		MultiDex.install(application);

		try{
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		long multiDexInstallTimestamp = System.currentTimeMillis();
		long installElapsed = multiDexInstallTimestamp - initTimestamp;

		// 公版初始化操作
		init.publicApplicationInit();

		Configuration.getInstance(application.getApplicationContext()).initApp(application, null);
	}

	@Override
	public void success() {
		super.success();

		long postTimestamp = System.currentTimeMillis();
		long totalElapsed = postTimestamp - initTimestamp;

		// Set before posting, so a receiver of the event already sees dexLoad as true.
		MultiDexApplication.dexLoad = true;
		EventControler.getDefault().post(new MultiDexEvent("", 0));
	}

	@Override
	public void fail(String msg) {
		super.fail(msg);
	}

}
