/*
 * Wraps one ReqLiveStoreCommentPraiseSub under the greateOperateDTO property, extending BaseDto;
 * the accessors keep that spelling, so names must match it exactly.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLiveStoreCommentPraise extends BaseDto {
    private ReqLiveStoreCommentPraiseSub greateOperateDTO;

    public ReqLiveStoreCommentPraiseSub getGreateOperateDTO() {
        return greateOperateDTO;
    }

    public void setGreateOperateDTO(ReqLiveStoreCommentPraiseSub greateOperateDTO) {
        this.greateOperateDTO = greateOperateDTO;
    }
}
