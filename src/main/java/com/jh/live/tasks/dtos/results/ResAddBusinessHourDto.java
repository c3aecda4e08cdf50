/*
 * Carries the outcome of submitting business hours, a success flag and a message, together with
 * the store id and the hours themselves. The start and end times are split into separate hour and
 * minute strings, with a separate timeInfo text. No code here checks that the parts are numeric or
 * that the end comes after the start.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 营业时间提交
 */
public class ResAddBusinessHourDto extends BaseDto {
    /**
     * The accessors are isIsSuccess and setIsSuccess, so the bean property is named isSuccess
     * rather than matching the capitalized field.
     */
    private boolean IsSuccess;
    private String Message;
    private String storeId;
    private String timeInfo;
    private String beginHour;
    /**
     * Spelled beginMintu, and endMintu below; the accessor names follow that spelling.
     */
    private String beginMintu;
    private String endHour;
    private String endMintu;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(String timeInfo) {
        this.timeInfo = timeInfo;
    }

    public String getBeginHour() {
        return beginHour;
    }

    public void setBeginHour(String beginHour) {
        this.beginHour = beginHour;
    }

    public String getBeginMintu() {
        return beginMintu;
    }

    public void setBeginMintu(String beginMintu) {
        this.beginMintu = beginMintu;
    }

    public String getEndHour() {
        return endHour;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public String getEndMintu() {
        return endMintu;
    }

    public void setEndMintu(String endMintu) {
        this.endMintu = endMintu;
    }
}
