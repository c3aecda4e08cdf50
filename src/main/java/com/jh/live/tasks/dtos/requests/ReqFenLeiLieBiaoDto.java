/*
 * Wraps one ReqFenLeiLieBiaoSubDto in the field getLiveCategorysNewDTO; because that name starts
 * with get, the accessors become getGetLiveCategorysNewDTO and setGetLiveCategorysNewDTO.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqFenLeiLieBiaoDto extends BaseDto {
    private ReqFenLeiLieBiaoSubDto getLiveCategorysNewDTO;

    public ReqFenLeiLieBiaoSubDto getGetLiveCategorysNewDTO() {
        return getLiveCategorysNewDTO;
    }

    public void setGetLiveCategorysNewDTO(ReqFenLeiLieBiaoSubDto getLiveCategorysNewDTO) {
        this.getLiveCategorysNewDTO = getLiveCategorysNewDTO;
    }
}
