package com.jh.qgp.goods.dto;

public class CheckAppointResDTO {
    private boolean Success;
    private String Message;
    private String Data;

    public boolean isSuccess() {
        return Success;
    }

    public String getMessage() {
        return Message;
    }

    public String getData() {
        return Data;
    }
}
