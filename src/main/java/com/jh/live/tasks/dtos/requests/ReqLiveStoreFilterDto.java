/*
 * Wraps one ReqLiveStoreFilterSubDto in getStoreFilterInfosSearchDTO; the get prefix in that field
 * name produces the getGetStoreFilterInfosSearchDTO and setGetStoreFilterInfosSearchDTO accessors,
 * and the value is null until set.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLiveStoreFilterDto extends BaseDto {
    private ReqLiveStoreFilterSubDto getStoreFilterInfosSearchDTO;

    public ReqLiveStoreFilterSubDto getGetStoreFilterInfosSearchDTO() {
        return getStoreFilterInfosSearchDTO;
    }

    public void setGetStoreFilterInfosSearchDTO(ReqLiveStoreFilterSubDto getStoreFilterInfosSearchDTO) {
        this.getStoreFilterInfosSearchDTO = getStoreFilterInfosSearchDTO;
    }
}
