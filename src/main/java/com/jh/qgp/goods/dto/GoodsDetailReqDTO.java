package com.jh.qgp.goods.dto;

/**
 * Request of a goods' details: the goods, the app, where it would be sent (for the freight), the
 * promotion it is shown in, and the user.
 */
public class GoodsDetailReqDTO {
    private String CommodityId;
    private String AppId;
    private String FreightTo;
    private String ActId;
    private String UserId;

    public GoodsDetailReqDTO(String commodityId, String appId, String freightTo, String actId, String userId) {
        CommodityId = commodityId;
        AppId = appId;
        FreightTo = freightTo;
        ActId = actId;
        UserId = userId;
    }
}
