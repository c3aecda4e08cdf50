package com.jh.settingcomponent.usercenter.extensible.dto;

/**
 * One changed field of the user: its name (Key) and new value.
 */
public class UpdateUserDataBaseParam {
    private String Key;
    private String Value;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
