package com.jh.business.net.returnDto;

import com.jh.business.model.PatrolQualityLevel;

/**
 * 门店动态与静态质量等级的返回
 */
public class ReturnQualityDto {
    private PatrolQualityLevel Content;
    private String Message;

    public PatrolQualityLevel getContent() {
        return Content;
    }

    public String getMessage() {
        return Message;
    }
}
