package com.jh.business.model;

public class PatrolStoreMapPowerDto {
    private PatrolStoreMapPower Content;

    public PatrolStoreMapPower getContent() {
        return Content;
    }
}
