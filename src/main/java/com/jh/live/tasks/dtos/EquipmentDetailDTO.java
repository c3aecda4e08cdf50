package com.jh.live.tasks.dtos;

public class EquipmentDetailDTO {
    private String LinkUrl;

    public String getLinkUrl() {
        return LinkUrl;
    }
}
