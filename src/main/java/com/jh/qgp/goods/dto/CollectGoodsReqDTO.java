package com.jh.qgp.goods.dto;

public class CollectGoodsReqDTO {
    private String ChannelId;
    private String CommodityId;
    private String UserId;

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    public void setCommodityId(String commodityId) {
        CommodityId = commodityId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
