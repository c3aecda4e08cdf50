package com.jh.live.tasks.dtos.results;

public class ResEZiveTokenDto {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
