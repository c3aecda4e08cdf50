package com.jh.business.model;

public class InspectionTimes {
    private String Count;
    private String Title;

    public String getCount() {
        return Count;
    }

    public String getTitle() {
        return Title;
    }
}
