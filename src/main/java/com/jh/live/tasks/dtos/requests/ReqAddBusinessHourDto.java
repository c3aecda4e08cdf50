/*
 * Wraps a single ReqAddBusinessHourInfoDto under the info property on top of BaseDto's own state;
 * info stays null until set.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqAddBusinessHourDto extends BaseDto {

    private ReqAddBusinessHourInfoDto info;

    public ReqAddBusinessHourInfoDto getInfo() {
        return info;
    }

    public void setInfo(ReqAddBusinessHourInfoDto info) {
        this.info = info;
    }
}
