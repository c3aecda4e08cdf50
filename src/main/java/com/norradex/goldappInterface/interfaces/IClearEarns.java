package com.norradex.goldappInterface.interfaces;

import android.content.Context;

/**
 * Drops the earnings kept from before login.
 */
public interface IClearEarns {
	void executeClearEarns(Context context);
}
