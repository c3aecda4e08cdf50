/*
 * Holds a report response: a code, a success flag, a message, and the report text and phone number
 * as plain strings with direct accessors.
 */
package com.jh.live.tasks.dtos.results;

public class ResLiveStoreReport {
    private String Code;
    private boolean IsSuccess;
    private String Message;
    private String reportInfo;
    /**
     * The number is kept as text, so leading zeros and symbols survive unchanged.
     */
    private String reportTel;

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return Code;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    /**
     * Success is read through getIsSuccess here.
     */
    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    public void setReportInfo(String reportInfo) {
        this.reportInfo = reportInfo;
    }

    public String getReportInfo() {
        return reportInfo;
    }

    public void setReportTel(String reportTel) {
        this.reportTel = reportTel;
    }

    public String getReportTel() {
        return reportTel;
    }
}
