/*
 * Ad load request that adds an int count of ads to fetch to the inherited request fields.
 */
package com.ixririo.publiccomponent.ad.model;

import com.norradex.publicAdvertisementInterface.bean.AdvertiseRequestDTO;

/**
 *
 * @ClassName: ADsLoadReqDTO
 * @Description: 广告加载请求
 *
 */
public class ADsLoadReqDTO extends AdvertiseRequestDTO {
    //广告个数
    private int ADNum;

    /**
     * Returns 0 until setADNum is called, because the field is a plain int.
     */
    public int getADNum() {
        return ADNum;
    }

    public void setADNum(int aDNum) {
        ADNum = aDNum;
    }
}
