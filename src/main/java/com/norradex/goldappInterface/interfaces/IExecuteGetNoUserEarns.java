package com.norradex.goldappInterface.interfaces;

import android.content.Context;

import java.util.List;

/**
 * Returns the earnings kept from before login.
 */
public interface IExecuteGetNoUserEarns {
	List<?> executeGetNoUserEarns(Context context);
}
