/*
 * Service contract, identified by InterfaceName, whose single method opens the store application
 * screen from a Context.
 */
package com.jh.liveinterface.interfaces;

import android.content.Context;

public interface IStartStoreApplyInterface {

    public static final String InterfaceName = "IStartStoreApplyInterface";


    /**
     * 跳转入住门店地址
     * @param context
     */
    void startStoreApplyActivity(Context context);
}
