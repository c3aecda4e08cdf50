/*
 * Models the response listing a store's task kinds: the success flag, code, message and a list of
 * plain strings in Content, such as the two task kind names in the sample.
 */
package com.jh.precisecontrolcom.common.model.res;

import java.util.List;

/**
 获取门店任务
 *
 {
 "IsSuccess": true,
 "Code": "200",
 "Message": "",
 "Content": [
 "DailyTask",
 "PeriodTask"
 ]
 }
 */

public class ResShopTaskList {

    /**
     * IsSuccess : true
     * Code : 200
     * Message :
     * Content : ["DailyTask","PeriodTask"]
     */

    private boolean IsSuccess;
    private String Code;
    private String Message;
    /**
     * Holds names only, as strings, and no type here maps them to task objects; the list is null
     * until set.
     */
    private List<String> Content;

    public void setContent(List<String> Content) {
        this.Content = Content;
    }

    public List<String> getContent() {
        return this.Content;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return this.Message;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean getIsSuccess() {
        return this.IsSuccess;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return this.Code;
    }
}
