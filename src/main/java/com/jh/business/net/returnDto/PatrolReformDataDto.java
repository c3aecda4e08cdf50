package com.jh.business.net.returnDto;

import com.jh.business.model.PatrolReformData;

/**
 * 整改信息的返回
 */
public class PatrolReformDataDto {
    private PatrolReformData Content;
    private String Message;

    public PatrolReformData getContent() {
        return Content;
    }

    public String getMessage() {
        return Message;
    }
}
