/*
 * Receives device details as a map from string keys to string values.
 */
package com.jh.camlinterface.interfaces;

import java.util.HashMap;

public interface DeviceMessageCallBack {
    void getDeviceMap(HashMap<String,String> deviceMap);
}
