package com.jh.live.tasks.dtos.requests;

public class ReqSubmitStoreUrl {
    private String code;
    private String imageUrl;
    private String shareId;

    public void setCode(String value) {
        code = value;
    }

    public void setImageUrl(String value) {
        imageUrl = value;
    }

    public void setShareId(String value) {
        shareId = value;
    }
}
