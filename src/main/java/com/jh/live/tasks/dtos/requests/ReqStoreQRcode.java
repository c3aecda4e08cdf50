package com.jh.live.tasks.dtos.requests;

public class ReqStoreQRcode {
    private String storeId;

    public void setStoreId(String value) {
        storeId = value;
    }
}
