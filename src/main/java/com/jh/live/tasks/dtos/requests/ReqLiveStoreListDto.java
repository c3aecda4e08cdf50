/*
 * Wraps one ReqLiveStoreListSubDto under the storeListSearchDTO property on top of BaseDto; the
 * nested object stays null until setStoreListSearchDTO is called.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLiveStoreListDto extends BaseDto {
    private ReqLiveStoreListSubDto storeListSearchDTO;

    public ReqLiveStoreListSubDto getStoreListSearchDTO() {
        return storeListSearchDTO;
    }

    public void setStoreListSearchDTO(ReqLiveStoreListSubDto storeListSearchDTO) {
        this.storeListSearchDTO = storeListSearchDTO;
    }
}
