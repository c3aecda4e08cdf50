/*
 * Wraps one ReqLiveCommentLisSubtDto; the field ends in DTO while both accessors end in Dto, so
 * accessor-based property names differ from the field name.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLiveCommentListDto extends BaseDto {
    private ReqLiveCommentLisSubtDto getCommentListDTO;

    public ReqLiveCommentLisSubtDto getGetCommentListDto() {
        return getCommentListDTO;
    }

    public void setGetCommentListDto(ReqLiveCommentLisSubtDto getCommentListDTO) {
        this.getCommentListDTO = getCommentListDTO;
    }
}
