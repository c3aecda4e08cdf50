package com.jh.patrol.model;

/**
 * The plain answer of the patrol services: IsSuccess ("True"/"False"), a message and a data text.
 */
public class PatrolBackBaseDto {
    private String IsSuccess;
    private String Message;
    private String Data;

    public String getIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public String getData() {
        return Data;
    }
}
