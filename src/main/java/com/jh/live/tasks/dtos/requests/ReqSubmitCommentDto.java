/*
 * Holds one ReqSubmitCommentContentDto as commentDTO on top of BaseDto, with a plain getter and
 * setter that do no checks.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 提交评论
 */
public class ReqSubmitCommentDto extends BaseDto {
    private ReqSubmitCommentContentDto commentDTO;

    public ReqSubmitCommentContentDto getCommentDTO() {
        return commentDTO;
    }

    public void setCommentDTO(ReqSubmitCommentContentDto commentDTO) {
        this.commentDTO = commentDTO;
    }
}
