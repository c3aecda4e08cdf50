package com.jh.ssquareinterfacecomponent.callback;

import android.content.Context;

/**
 * Opens a user's home page in the square component.
 */
public interface IGotoHome {
	void startHome(Context context, String userId, String userName, String headerIco, String signature, String appId);
}
