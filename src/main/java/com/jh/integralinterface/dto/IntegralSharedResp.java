package com.jh.integralinterface.dto;

/**
 * 分享门店送积分的结果
 */
public class IntegralSharedResp {
    private boolean IsSuccess;
    private String Code;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getCode() {
        return Code;
    }
}
