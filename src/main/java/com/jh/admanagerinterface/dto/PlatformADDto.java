package com.jh.admanagerinterface.dto;

/**
 * 广告平台的配置：平台、位置、频率及平台的应用 id、广告位 id
 */
public class PlatformADDto {
    private String adPlat;
    private String adPos;
    private String adRate;
    private String adId;
    private String adappid;

    public void setAdPlat(String adPlat) {
        this.adPlat = adPlat;
    }

    public void setAdPos(String adPos) {
        this.adPos = adPos;
    }

    public void setAdRate(String adRate) {
        this.adRate = adRate;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdappid() {
        return adappid;
    }

    public void setAdappid(String adappid) {
        this.adappid = adappid;
    }
}
