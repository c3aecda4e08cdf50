package com.jh.liveinterface.dto;

import java.io.Serializable;

/**
 * 直播参数键值对
 */
public class ResLiveKeysNew implements Serializable {
    private String KeyName;
    private String KeyValue;

    public String getKeyName() {
        return KeyName;
    }

    public void setKeyName(String keyName) {
        KeyName = keyName;
    }

    public String getKeyValue() {
        return KeyValue;
    }

    public void setKeyValue(String keyValue) {
        KeyValue = keyValue;
    }
}
