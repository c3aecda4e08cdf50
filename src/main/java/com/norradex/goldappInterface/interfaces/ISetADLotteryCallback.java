package com.norradex.goldappInterface.interfaces;

import android.content.Context;

/**
 * Makes the advertisement lottery task (a BaseTask) that reports to the callback.
 */
public interface ISetADLotteryCallback {
	Object setCallback(Context context, IGetADLotteryCallback callback);
}
