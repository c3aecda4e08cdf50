package com.jh.live.storeenter.dto.entity;

public class StreetInfo {
    private String StreetCode;
    private String StreetName;

    public String getStreetCode() {
        return StreetCode;
    }

    public String getStreetName() {
        return StreetName;
    }
}
