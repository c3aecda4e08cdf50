/*
 * Wraps one ReqCommentPraiseStatusSubDto under greateStoreCommentDTO; the accessor names follow
 * that field's spelling, so the property name stays exactly as written.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqCommentPraiseStatusDto extends BaseDto {
    private ReqCommentPraiseStatusSubDto greateStoreCommentDTO;

    public ReqCommentPraiseStatusSubDto getGreateStoreCommentDTO() {
        return greateStoreCommentDTO;
    }

    public void setGreateStoreCommentDTO(ReqCommentPraiseStatusSubDto greateStoreCommentDTO) {
        this.greateStoreCommentDTO = greateStoreCommentDTO;
    }
}
