/*
 * Wraps one ReqLiveStoreDetailSubDto in getStoreDetailInfoSearchDTO; since the field name starts
 * with get, its accessors read getGetStoreDetailInfoSearchDTO and setGetStoreDetailInfoSearchDTO.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLiveStoreDetailDto extends BaseDto {
    private ReqLiveStoreDetailSubDto getStoreDetailInfoSearchDTO;

    public ReqLiveStoreDetailSubDto getGetStoreDetailInfoSearchDTO() {
        return getStoreDetailInfoSearchDTO;
    }

    public void setGetStoreDetailInfoSearchDTO(ReqLiveStoreDetailSubDto getStoreDetailInfoSearchDTO) {
        this.getStoreDetailInfoSearchDTO = getStoreDetailInfoSearchDTO;
    }
}
