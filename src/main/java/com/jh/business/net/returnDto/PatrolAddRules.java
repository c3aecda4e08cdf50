package com.jh.business.net.returnDto;

public class PatrolAddRules {
    private String Code;
    private String Data;
    private String Message;

    public String getCode() {
        return Code;
    }

    public String getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }
}
