/*
 * Wraps one ReqLiveCommentReplySubDto under the answerDTO property, extending BaseDto; answerDTO
 * is null until set.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLiveCommentReplyDto extends BaseDto {
    private ReqLiveCommentReplySubDto answerDTO;

    public ReqLiveCommentReplySubDto getAnswerDTO() {
        return answerDTO;
    }

    public void setAnswerDTO(ReqLiveCommentReplySubDto answerDTO) {
        this.answerDTO = answerDTO;
    }
}
