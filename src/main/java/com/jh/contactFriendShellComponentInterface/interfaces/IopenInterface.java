package com.jh.contactFriendShellComponentInterface.interfaces;

import android.content.Context;

/**
 * The contact shell component ("CABShell"): its contact list and contact search screens.
 */
public interface IopenInterface {

	void startContactShellActivity(Context context);

	void startSearchActivity(Context context);
}
