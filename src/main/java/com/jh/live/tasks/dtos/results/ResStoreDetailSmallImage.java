package com.jh.live.tasks.dtos.results;

/**
 * 门店详情小图模块：图片地址与点击后打开的链接
 */
public class ResStoreDetailSmallImage {
    private String Code;
    private String Message;
    private boolean IsSuccess;
    private String Img;
    private String Url;

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public String getImg() {
        return Img;
    }

    public String getUrl() {
        return Url;
    }
}
