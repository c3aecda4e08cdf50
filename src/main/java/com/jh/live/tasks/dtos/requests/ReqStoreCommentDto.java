/*
 * Holds a single ReqStoreCommentContentDto under the name initCommentDTO on top of BaseDto; the
 * reference starts null until it is set.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 初始评论
 */
public class ReqStoreCommentDto extends BaseDto {
    private ReqStoreCommentContentDto initCommentDTO;

    public ReqStoreCommentContentDto getInitCommentDTO() {
        return initCommentDTO;
    }

    public void setInitCommentDTO(ReqStoreCommentContentDto initCommentDTO) {
        this.initCommentDTO = initCommentDTO;
    }
}
