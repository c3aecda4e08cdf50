package com.jh.ssquareinterfacecomponent.interfaces;

import android.content.Context;

/**
 * Square (circle) component start-up: clears the send, praise and comment states that a killed
 * process left behind.
 */
public interface ISquareAppInit {

	void clearListFreshStatus(Context context);
}
