package com.jh.live.tasks.dtos.requests;

public class ReqGetCloudStorageDto {
    private String mac;
    private String no;
    private String storeId;

    public void setMac(String value) {
        mac = value;
    }

    public void setNo(String value) {
        no = value;
    }

    public void setStoreId(String value) {
        storeId = value;
    }
}
