/*
 * Serializable holder for one entry of a mixed list, with an ad response and a recommended story
 * in two separate fields. Both fields start null, and nothing requires exactly one of them to be
 * set.
 */
package com.ixririo.publiccomponent.ad.model;

import com.ixririo.publiccomponent.entity.RecommendStoryDTO;
import com.norradex.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

import java.io.Serializable;

/**
 *
 * @ClassName: TurnCategoryStoryDTO
 * @Description: 广告或是 文章
 *
 */
public class TurnCategoryStoryDTO implements Serializable{

    private static final long serialVersionUID = 1L;

    //广告DTO
    private AdvertiseResponseDTO ad;

    //推荐文章DTO
    private RecommendStoryDTO recommendDto;
    public AdvertiseResponseDTO getAd() {
        return ad;
    }
    public void setAd(AdvertiseResponseDTO ad) {
        this.ad = ad;
    }
    public RecommendStoryDTO getRecommendDto() {
        return recommendDto;
    }
    public void setRecommendDto(RecommendStoryDTO recommendDto) {
        this.recommendDto = recommendDto;
    }
    /**
     * Static accessor that returns the fixed serialization version 1 of this class.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
