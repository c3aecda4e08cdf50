package com.jh.business.model;

/**
 * 门店最近巡查记录返回结果
 */
public class PatrolMapRecordsDto {
    private boolean IsSuccess;
    private String Message;
    private PatrolMapRecords Content;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public PatrolMapRecords getContent() {
        return Content;
    }
}
