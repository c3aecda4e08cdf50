/*
 * Carries one deviceAbilityHash string, stored and returned unchanged; unlike most of its
 * neighbours it does not extend BaseDto.
 */
package com.jh.live.tasks.dtos.requests;

public class ReqGetDeviceAbilityDto {

    private String deviceAbilityHash;

    public String getDeviceAbilityHash() {
        return deviceAbilityHash;
    }

    public void setDeviceAbilityHash(String deviceAbilityHash) {
        this.deviceAbilityHash = deviceAbilityHash;
    }
}
