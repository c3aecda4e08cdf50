package com.jh.authoritycomponentinterface.dto;

/**
 * 用户所在的一个权限组
 */
public class ReturnAppGroupDTO {
    private String Id;

    public String getId() {
        return Id;
    }
}
