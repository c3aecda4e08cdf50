/*
 * Wraps one ReqLiveCommentTopSubDto in setCommentTopDTO, so the accessors are getSetCommentTopDTO
 * and setSetCommentTopDTO; the value is null until set.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLiveCommentTopDto extends BaseDto {

    private ReqLiveCommentTopSubDto setCommentTopDTO;

    public ReqLiveCommentTopSubDto getSetCommentTopDTO() {
        return setCommentTopDTO;
    }

    public void setSetCommentTopDTO(ReqLiveCommentTopSubDto setCommentTopDTO) {
        this.setCommentTopDTO = setCommentTopDTO;
    }
}
