package com.jh.qgp.goods.dto;

public class GetConponResDTO {
    private boolean IsSuccess;
    private String Info;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getInfo() {
        return Info;
    }
}
