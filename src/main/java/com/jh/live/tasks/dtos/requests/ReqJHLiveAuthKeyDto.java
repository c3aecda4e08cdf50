/*
 * Carries jhmac and jhno strings with accessors, plus a type field.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqJHLiveAuthKeyDto extends BaseDto {
    private String jhmac;
    private String jhno;
    /**
     * Starts as "rtmp" in every new instance, assigned by the field initialiser before any
     * constructor body runs.
     */
    private String type="rtmp";

    public String getJhmac() {
        return jhmac;
    }

    public void setJhmac(String jhmac) {
        this.jhmac = jhmac;
    }

    public String getJhno() {
        return jhno;
    }

    public void setJhno(String jhno) {
        this.jhno = jhno;
    }
}
