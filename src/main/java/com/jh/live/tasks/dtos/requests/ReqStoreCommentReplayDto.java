/*
 * Wraps one ReqStoreCommentReplayContentDto, stored as commentDetailDTO, on top of BaseDto; the
 * object is held by reference and starts null until set.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 回复评论
 */
public class ReqStoreCommentReplayDto extends BaseDto {
    private ReqStoreCommentReplayContentDto commentDetailDTO;

    public ReqStoreCommentReplayContentDto getCommentDetailDTO() {
        return commentDetailDTO;
    }

    public void setCommentDetailDTO(ReqStoreCommentReplayContentDto commentDetailDTO) {
        this.commentDetailDTO = commentDetailDTO;
    }

}
