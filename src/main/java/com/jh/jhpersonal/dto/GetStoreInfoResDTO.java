/*
 * Plain holder for an app id and an id, each with a getter and setter.
 */
package com.jh.jhpersonal.dto;

public class GetStoreInfoResDTO {
    private String AppId;
    private String Id;

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
