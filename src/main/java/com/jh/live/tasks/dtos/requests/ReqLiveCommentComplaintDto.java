/*
 * Wraps one ReqLiveCommentComplaintSubDto in the field setComplaintDTO; its name starts with set,
 * hence the getSetComplaintDTO and setSetComplaintDTO accessors.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLiveCommentComplaintDto extends BaseDto {
    private ReqLiveCommentComplaintSubDto setComplaintDTO;

    public ReqLiveCommentComplaintSubDto getSetComplaintDTO() {
        return setComplaintDTO;
    }

    public void setSetComplaintDTO(ReqLiveCommentComplaintSubDto setComplaintDTO) {
        this.setComplaintDTO = setComplaintDTO;
    }
}
