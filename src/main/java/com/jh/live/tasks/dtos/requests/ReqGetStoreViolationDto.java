/*
 * Wraps one ReqGetStoreViolationSubDto under the storeViolationSubDto property, adding it to
 * BaseDto's state; reading it before it is set gives null.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqGetStoreViolationDto extends BaseDto {

    private ReqGetStoreViolationSubDto storeViolationSubDto;

    public ReqGetStoreViolationSubDto getStoreViolationSubDto() {
        return storeViolationSubDto;
    }

    public void setStoreViolationSubDto(ReqGetStoreViolationSubDto storeViolationSubDto) {
        this.storeViolationSubDto = storeViolationSubDto;
    }

}
