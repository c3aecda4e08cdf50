package com.jh.live.tasks.dtos.results;

public class StoreQRCodeDto {
    private String IsSuccess;
    private String Message;
    private String storeQRCode;
    private String QRCodeShare;

    public String getIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public String getStoreQRCode() {
        return storeQRCode;
    }

    public String getQRCodeShare() {
        return QRCodeShare;
    }
}
