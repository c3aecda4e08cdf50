/*
 * Models the save store state response: code, data, detail, success flag and message, all stored
 * and returned as received.
 */
package com.jh.precisecontrolcom.common.model.res;

/*
保存门店状态
{"Code":"200","Data":"","Detail":"","IsSuccess":true,"Message":""}
 */

public class ResSaveStoreState {

    private String Code;
    private String Data;
    private String Detail;
    /**
     * Reads false when absent, so a response without this flag counts as not successful.
     */
    private boolean IsSuccess;
    private String Message;

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return this.Code;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public String getData() {
        return this.Data;
    }

    public void setDetail(String Detail) {
        this.Detail = Detail;
    }

    public String getDetail() {
        return this.Detail;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean getIsSuccess() {
        return this.IsSuccess;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return this.Message;
    }
}
