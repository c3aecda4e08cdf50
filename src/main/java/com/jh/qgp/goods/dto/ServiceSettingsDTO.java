package com.jh.qgp.goods.dto;

public class ServiceSettingsDTO {
    private String Title;
    private String Content;

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }
}
