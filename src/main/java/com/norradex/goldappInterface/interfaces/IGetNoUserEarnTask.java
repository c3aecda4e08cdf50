package com.norradex.goldappInterface.interfaces;

import android.content.Context;

import com.jh.app.util.BaseTask;

/**
 * Makes the task that loads the earnings collected before login.
 */
public interface IGetNoUserEarnTask {
	BaseTask getNoUserEarnTask(Context context, IGetNoUserEarnCallBack callBack);
}
