package com.jh.authoritycomponentinterface.dto;

/**
 * 内容限定可见的一个权限组
 */
public class JurisdictionLimitGroupItem {
    private String GroupId;

    public String getGroupId() {
        return GroupId;
    }
}
