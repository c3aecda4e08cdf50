package com.norradex.goldappInterface.interfaces;

import android.content.Context;

import com.jh.app.util.BaseTask;

/**
 * Runs the task that loads the earnings kept from before login.
 */
public interface IexecuteExecGetNoUserEarnTask {
	void executeExecGetNoUserEarnTask(Context context, boolean bol, BaseTask task);
}
