/*
 * Callback that reports a device name together with an int flag.
 */
package com.jh.device.interfaces;

public interface IDeviceDeleteListener {
    public void deleteDevice( String deviceName,  int isDelete);
}
