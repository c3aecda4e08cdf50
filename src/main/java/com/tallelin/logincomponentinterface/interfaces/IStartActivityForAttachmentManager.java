/*
 * Contract for opening the attachment manager screen from a given Activity, with InterfaceName
 * holding its name.
 */
package com.tallelin.logincomponentinterface.interfaces;

import android.app.Activity;

public interface IStartActivityForAttachmentManager {
    public static String InterfaceName = "IStartActivityForAttachmentManager";
	public void startActivityForAttachmentManager(final Activity aty);
}
