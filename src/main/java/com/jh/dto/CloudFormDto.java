/*
 * Holds one deviceAbilityHash string with a plain getter and setter, and the value is null until
 * set.
 */
package com.jh.dto;

/**
 *云窗体
 */
public class CloudFormDto {
    private String deviceAbilityHash;

    public String getDeviceAbilityHash() {
        return deviceAbilityHash;
    }

    public void setDeviceAbilityHash(String deviceAbilityHash) {
        this.deviceAbilityHash = deviceAbilityHash;
    }
}
