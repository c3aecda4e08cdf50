/*
 * Contract for starting the AccSafe screen from a given Activity, with InterfaceName holding its
 * name.
 */
package com.tallelin.logincomponentinterface.interfaces;

import android.app.Activity;

public interface IStartActivityForAccSafe {
    public static String InterfaceName = "IStartActivityForAccSafe";

	public void startActivityForAccSafe(final Activity aty);
}
