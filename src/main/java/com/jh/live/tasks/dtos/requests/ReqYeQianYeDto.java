/*
 * Wraps one ReqYeQianYeSubDto as getJhLiveTabsDTO on top of BaseDto; the field's own get prefix
 * gives the accessors getGetJhLiveTabsDTO and setGetJhLiveTabsDTO.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 页签请求
 */
public class ReqYeQianYeDto extends BaseDto {
    private ReqYeQianYeSubDto getJhLiveTabsDTO;

    public ReqYeQianYeSubDto getGetJhLiveTabsDTO() {
        return getJhLiveTabsDTO;
    }

    public void setGetJhLiveTabsDTO(ReqYeQianYeSubDto getJhLiveTabsDTO) {
        this.getJhLiveTabsDTO = getJhLiveTabsDTO;
    }
}
