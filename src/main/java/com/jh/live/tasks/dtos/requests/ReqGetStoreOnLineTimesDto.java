/*
 * Wraps one ReqGetStoreOnLineTimesSubDto under the storeOnLineDto property on top of BaseDto; the
 * nested object is null until set.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqGetStoreOnLineTimesDto extends BaseDto {
    private ReqGetStoreOnLineTimesSubDto storeOnLineDto;

    public ReqGetStoreOnLineTimesSubDto getStoreOnLineDto() {
        return storeOnLineDto;
    }

    public void setStoreOnLineDto(ReqGetStoreOnLineTimesSubDto storeOnLineDto) {
        this.storeOnLineDto = storeOnLineDto;
    }
}
