/*
 * Reply to submitting a new notice: the status fields are inherited from BaseRequestRes, and
 * releaseId adds the notice's identifier.
 */
package com.jh.intelligentcommunicate.dto.result;

import com.jh.intelligentcommunicate.entity.BaseRequestRes;

/**
 * 提交新通知返回实体
 */
public class SubmitNewlyNoticeRes extends BaseRequestRes {
    private String releaseId;

    public String getReleaseId() {
        return releaseId;
    }

    public void setReleaseId(String releaseId) {
        this.releaseId = releaseId;
    }
}
