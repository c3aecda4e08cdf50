package com.jh.live.storeenter.dto.entity;

public class ResStoreIdDto {
    private String Message;
    private boolean IsSuccess;
    private String StoreId;

    public String getMessage() {
        return Message;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getStoreId() {
        return StoreId;
    }
}
