/*
 * Holds a store-creation response: a store id, a success flag and a message, each behind a direct
 * getter and setter.
 */
package com.jh.live.tasks.dtos.results;

public class ResNewStoreInfoDto {

    private String storeId;
    private boolean IsSuccess;
    private String Message;


    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * As in the filter DTO, the capitalised field gives the getter the name isIsSuccess.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
