package com.elnodor.bean;

import java.util.HashMap;

/**
 * A camera's cloud settings: its id and serial number, what it can do (sound, talk, turning) and
 * its live data.
 */
public class CloudFormBean implements java.io.Serializable {
    private boolean IsSuccess;
    private String Message;
    private String DeviceID;
    private String DeviceSN;
    private boolean AudioSupport;
    private boolean IcpSupport;
    private boolean PtzControl;
    private HashMap<String, Object> LiveData;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getDeviceSN() {
        return DeviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        DeviceSN = deviceSN;
    }

    public boolean isAudioSupport() {
        return AudioSupport;
    }

    public boolean isIcpSupport() {
        return IcpSupport;
    }

    public boolean isPtzControl() {
        return PtzControl;
    }

    public HashMap<String, Object> getLiveData() {
        return LiveData;
    }

    public void setLiveData(HashMap<String, Object> liveData) {
        LiveData = liveData;
    }
}
