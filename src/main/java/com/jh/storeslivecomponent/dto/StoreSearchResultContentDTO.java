package com.jh.storeslivecomponent.dto;

/**
 * Content of one store search result row, as the search service returns it (field names match its
 * keys).
 */
public class StoreSearchResultContentDTO {

    private String id;
    private String storename;
    private String address;
    private String storepicurl;
    private String province;
    private String city;
    private String latitude;
    private String longitude;
    private String level;
    private String liveid;
    private String evelynurl;
    private String operateid;

    public String getId() {
        return id;
    }

    public String getStorename() {
        return storename;
    }

    public String getAddress() {
        return address;
    }

    public String getStorepicurl() {
        return storepicurl;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLevel() {
        return level;
    }

    public String getLiveid() {
        return liveid;
    }

    public String getEvelynurl() {
        return evelynurl;
    }

    public String getOperateid() {
        return operateid;
    }
}
