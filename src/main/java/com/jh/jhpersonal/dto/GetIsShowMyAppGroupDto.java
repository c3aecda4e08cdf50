/*
 * Serializable response carrying a boolean Data result, an exception message, an invoke id and a
 * completion flag, each with a plain accessor.
 */
package com.jh.jhpersonal.dto;

import java.io.Serializable;

public class GetIsShowMyAppGroupDto implements Serializable {
    /**
     * The result value itself, read through isData since it is a boolean.
     */
    private boolean Data;
    private String ExceptionMsg;
    private String InvokeId;
    private boolean IsCompleted;
    public boolean isData() {
        return Data;
    }
    public void setData(boolean data) {
        this.Data = data;
    }
    public boolean isCompleted() {
        return IsCompleted;
    }
    /**
     * Assigns without this. because the parameter name differs from the field only in case.
     */
    public void setCompleted(boolean completed) {
        IsCompleted = completed;
    }
    public String getInvokeId() {
        return InvokeId;
    }
    public void setInvokeId(String invokeId) {
        this.InvokeId = invokeId;
    }
    public String getExceptionMsg() {
        return ExceptionMsg;
    }
    public void setExceptionMsg(String exceptionMsg) {
        this.ExceptionMsg = exceptionMsg;
    }
}
