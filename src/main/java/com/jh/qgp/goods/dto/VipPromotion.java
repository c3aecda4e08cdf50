package com.jh.qgp.goods.dto;

public class VipPromotion {
    private String Intensity;
    private boolean IsVipActive;
    private boolean IsVip;

    public String getIntensity() {
        return Intensity;
    }

    public void setIntensity(String intensity) {
        Intensity = intensity;
    }

    public boolean getIsVipActive() {
        return IsVipActive;
    }

    public boolean getIsVip() {
        return IsVip;
    }
}
