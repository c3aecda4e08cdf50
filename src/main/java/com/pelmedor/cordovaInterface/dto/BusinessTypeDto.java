package com.pelmedor.cordovaInterface.dto;

/**
 * A business type that a resource package offers as a message option.
 */
public class BusinessTypeDto {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
