/*
 * Single-method entry point that takes a Context to start the user group feature; InterfaceName
 * repeats the interface's simple name.
 */
package com.jh.usergroupinterface.interfaces;

import android.content.Context;

public interface IStartUserGroupInterface {

    public final static String InterfaceName="IStartUserGroupInterface";
    public void startUserGroupInterface(Context context);
}
