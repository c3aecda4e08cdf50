package com.jh.business.net.returnDto;

import com.jh.business.model.PatrolQualityNormal;

/**
 * 门店量化等级图片的返回
 */
public class ReturnQualityNormalDto {
    private PatrolQualityNormal Content;
    private String Message;

    public PatrolQualityNormal getContent() {
        return Content;
    }

    public String getMessage() {
        return Message;
    }
}
