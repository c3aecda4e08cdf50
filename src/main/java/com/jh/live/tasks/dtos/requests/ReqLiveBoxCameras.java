/*
 * Holds one ser string with a getter and setter; it does not extend BaseDto.
 */
package com.jh.live.tasks.dtos.requests;

public class ReqLiveBoxCameras {
    private String ser;

    public String getSer() {
        return ser;
    }

    public void setSer(String ser) {
        this.ser = ser;
    }
}
