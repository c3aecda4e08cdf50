/*
 * Bootstraps the app: attachBaseContext stamps a start time, sets up logging and a crash handler,
 * gives AppSystem the context, then compares the current process name with the package name. The
 * main process queues a MultiDexTask that does the loading and later init, with this object as its
 * Iinit; every other process, including one whose name can't be found, installs the dex directly.
 */
package com.jh.multidex;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.log.Logger;
import com.jh.multidex.core.Iinit;
import com.jh.multidex.task.MultiDexTask;

import java.util.List;

public class MultiDexApplication extends Application implements Iinit {

	public static boolean dexLoad;
	
	@Override
	protected void attachBaseContext(Context base) {
		// Stamped first so the elapsed times in MultiDexTask start from the earliest point of
		// startup.
		MultiDexTask.initTimestamp = System.currentTimeMillis();
		super.attachBaseContext(base);
		Logger.Android.setApplication(this);
		Logger.Android.registerCrashHandler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				return true;
			}

		});

		AppSystem.getInstance().setContext(MultiDexApplication.this);

		boolean isDefaultProcess = false;
		String processName = getProcessName(MultiDexApplication.this, android.os.Process.myPid());
		if (processName != null) {
			isDefaultProcess = processName.equals(AppSystem.getInstance().getPackageName());
		}
		// Only the main process loads the dex asynchronously; other processes install it directly
		if (isDefaultProcess) {
			JHTaskExecutor.getInstance().addTask(new MultiDexTask(this, this));
		} else {
			MultiDex.install(this);
		}
	}

	@Override
	public void publicApplicationInit() {

	}

	/**
	 * Returns null when the running-process list is null or no entry has this pid.
	 */
	public static String getProcessName(Context cxt, int pid) {
		ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
		if (runningApps == null) {
			return null;
		}
		for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
			if (procInfo.pid == pid) {
				return procInfo.processName;
			}
		}
		return null;
	}
}
