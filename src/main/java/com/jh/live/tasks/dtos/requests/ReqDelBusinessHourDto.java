/*
 * Wraps a single ReqDelBusinessHourInfoDto under the info property alongside BaseDto's state; info
 * is null until set.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqDelBusinessHourDto extends BaseDto {

    private ReqDelBusinessHourInfoDto info;

    public ReqDelBusinessHourInfoDto getInfo() {
        return info;
    }

    public void setInfo(ReqDelBusinessHourInfoDto info) {
        this.info = info;
    }
}
