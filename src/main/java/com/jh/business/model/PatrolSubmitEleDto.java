package com.jh.business.model;

/**
 * 电子检查单提交的返回：是否成功、检查单 id（Detail）与提示
 */
public class PatrolSubmitEleDto {
    private boolean IsSuccess;
    private String Detail;
    private String Message;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getDetail() {
        return Detail;
    }

    public String getMessage() {
        return Message;
    }
}
