package com.jh.business.model;

import com.jh.placerTemplate.analytical.layout.model.Title;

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
