package com.jh.publicintelligentsupersion.views.dto;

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
