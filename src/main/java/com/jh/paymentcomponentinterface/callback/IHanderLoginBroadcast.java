package com.jh.paymentcomponentinterface.callback;

import android.content.Context;

/**
 * Registers the login broadcast handler for the payment pages.
 */
public interface IHanderLoginBroadcast {
	void executeRegistLoginBroadCast(Context ct);
}
