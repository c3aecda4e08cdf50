package com.jh.live.storeenter.dto.resp;

public class ResApplyCommentDto {
    private String storeId;
    private boolean IsSuccess;
    private String Message;

    public String getStoreId() {
        return storeId;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}
