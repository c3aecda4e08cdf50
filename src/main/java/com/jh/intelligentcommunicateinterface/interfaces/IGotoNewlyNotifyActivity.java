/*
 * Contract with a name constant and one entry point that opens the newly-notify screen from a
 * Context.
 */
package com.jh.intelligentcommunicateinterface.interfaces;

import android.content.Context;

/**
 * open newly notify Activity
 *
 */
public interface IGotoNewlyNotifyActivity {

	public static final String InterfaceName = "IGotoNewlyNotifyActivity";

	public void startNewlyNotifyActivity(Context context);

}
