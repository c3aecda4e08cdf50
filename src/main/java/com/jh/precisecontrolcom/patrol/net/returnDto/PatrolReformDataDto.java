package com.jh.precisecontrolcom.patrol.net.returnDto;

import com.jh.precisecontrolcom.patrol.model.PatrolReformData;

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
