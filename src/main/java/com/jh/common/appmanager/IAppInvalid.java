package com.jh.common.appmanager;

import android.content.Context;

/**
 * Told when the app is marked invalid or valid again.
 */
public interface IAppInvalid {
	void invalid(Context context);

	void revalid(Context context);
}
