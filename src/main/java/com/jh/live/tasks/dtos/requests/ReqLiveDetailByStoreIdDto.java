/*
 * Wraps one ReqLiveDetailByStoreIdSubDto in the field getLiveDetailDTO, whose get prefix gives the
 * doubled getGetLiveDetailDTO and setGetLiveDetailDTO accessors.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLiveDetailByStoreIdDto extends BaseDto {
    private ReqLiveDetailByStoreIdSubDto getLiveDetailDTO;

    public ReqLiveDetailByStoreIdSubDto getGetLiveDetailDTO() {
        return getLiveDetailDTO;
    }

    public void setGetLiveDetailDTO(ReqLiveDetailByStoreIdSubDto getLiveDetailDTO) {
        this.getLiveDetailDTO = getLiveDetailDTO;
    }
}
