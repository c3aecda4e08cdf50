/*
 * Camera operations contract: opening a pan-tilt view for a monitor given its name, ids,
 * credentials, channel and device name; showing network details; device version and network
 * queries; a device-message callback; and teardown through onDestroy. The InterfaceName constant
 * holds the interface's simple name as a string.
 */
package com.jh.camlinterface.interfaces;

import android.content.Context;

import java.util.HashMap;

public interface IGetMyCamera {
    public final static String InterfaceName = "IGetMyCamera";
    void gotoYunTai(Context mContext, String monitorName, String monitorId, String monitorUid,String monitorUsername, String monitorPassword, String monitorChannel, String monitorDeviceName);

    void goNetDetails(Context mContext, String devId, String devName); //wifi设备信息

    void onDestroy();

    void setUID(String conData);

    void sendIOCtrl();

    void setData(String conDate);

    /**
     * Registers the callback that receives device information as a string map.
     */
    void setCallback(DeviceMessageCallBack getReponeMessage);

    void getDevVersionInfo(String devid);

    void getDevNetInfo(String devid);

    /**
     * Same arguments as the first gotoYunTai, plus a map of extra values of any type.
     */
    void gotoYunTai(Context mContext, String monitorName, String monitorId, String monitorUid,String monitorUsername, String monitorPassword, String monitorChannel, String monitorDeviceName, HashMap<String, Object> extraMap);

}
