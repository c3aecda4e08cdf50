/*
 * Holds a single UserId string with a getter and setter, and the value is null until set.
 */
package com.jh.dto;

public class ReqGetCamerasListDto {

    private String UserId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
