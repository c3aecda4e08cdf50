/*
 * Wraps one ReqStorePraiseSubDto as storePraiseSearchDTO on top of BaseDto; the object is kept by
 * reference, so later changes to it show through here.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 点赞
 */
public class ReqStorePraiseDto extends BaseDto {
    private ReqStorePraiseSubDto storePraiseSearchDTO;

    public ReqStorePraiseSubDto getStorePraiseSearchDTO() {
        return storePraiseSearchDTO;
    }

    public void setStorePraiseSearchDTO(ReqStorePraiseSubDto storePraiseSearchDTO) {
        this.storePraiseSearchDTO = storePraiseSearchDTO;
    }
}
