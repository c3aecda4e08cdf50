/*
 * Contract for fetching the cplus token with a given Context.
 */
package com.tallelin.logincomponentinterface.interfaces;

import android.content.Context;

public interface IGetToken {
    public static String InterfaceName = "IGetToken";
    public void getCPlusToken(Context context);
}
