package com.jh.supervisecom.entity.dto;

/**
 * One entry of a selector wheel: the code sent to the server and the name shown.
 */
public class DataModel {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        code = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }
}
