/*
 * Wraps one ReqSheBeiLieBiaoSubDto held in getLiveSourcesNewDTO; that field name is why its
 * accessors carry the doubled prefix getGet and setGet.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqSheBeiLieBiaoDto extends BaseDto {
    private ReqSheBeiLieBiaoSubDto getLiveSourcesNewDTO;

    public ReqSheBeiLieBiaoSubDto getGetLiveSourcesNewDTO() {
        return getLiveSourcesNewDTO;
    }

    public void setGetLiveSourcesNewDTO(ReqSheBeiLieBiaoSubDto getLiveSourcesNewDTO) {
        this.getLiveSourcesNewDTO = getLiveSourcesNewDTO;
    }
}
