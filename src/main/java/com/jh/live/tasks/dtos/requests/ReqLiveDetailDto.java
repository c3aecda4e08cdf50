/*
 * Wraps one ReqLiveDetailSubDto in getLiveDetailNewDTO; the get prefix in the field name yields
 * getGetLiveDetailNewDTO and setGetLiveDetailNewDTO.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLiveDetailDto extends BaseDto {
    private ReqLiveDetailSubDto getLiveDetailNewDTO;

    public ReqLiveDetailSubDto getGetLiveDetailNewDTO() {
        return getLiveDetailNewDTO;
    }

    public void setGetLiveDetailNewDTO(ReqLiveDetailSubDto getLiveDetailNewDTO) {
        this.getLiveDetailNewDTO = getLiveDetailNewDTO;
    }
}
