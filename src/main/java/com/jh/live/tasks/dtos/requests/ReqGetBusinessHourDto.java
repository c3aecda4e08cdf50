/*
 * Wraps a single ReqGetBusinessHourInfoDto under the info property on top of BaseDto; info is null
 * until set.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqGetBusinessHourDto extends BaseDto {

    private ReqGetBusinessHourInfoDto info;

    public ReqGetBusinessHourInfoDto getInfo() {
        return info;
    }

    public void setInfo(ReqGetBusinessHourInfoDto info) {
        this.info = info;
    }
}
