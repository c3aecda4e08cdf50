package com.norradex.publicAdvertisementInterface.bean;

import java.io.Serializable;

/**
 * 广告服务返回的一条广告
 */
public class AdvertiseResponseDTO implements Serializable {
    private String ADId;
    private String ImageUrl;
    private String URL;

    public String getADId() {
        return ADId;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getURL() {
        return URL;
    }
}
