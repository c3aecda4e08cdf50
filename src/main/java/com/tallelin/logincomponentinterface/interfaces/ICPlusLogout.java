/*
 * Contract for logging out of the cplus component, with an optional screen flag, and for starting
 * its login; InterfaceName holds the interface's name.
 */
package com.tallelin.logincomponentinterface.interfaces;

import android.content.Context;

public interface ICPlusLogout {
    public static String InterfaceName = "ICPlusLogout";

    public void cplusLogout(Context context);

    public void startCplusLogin(Context context);

    void cplusLogout(Context context, String sreenFlag);
}
