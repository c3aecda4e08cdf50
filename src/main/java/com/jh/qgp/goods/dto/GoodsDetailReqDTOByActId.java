package com.jh.qgp.goods.dto;

/**
 * Request of a goods' details by promotion, for a signed-in user or a guest; AreaCode is the
 * user's city for the stock and freight.
 */
public class GoodsDetailReqDTOByActId {
    private String UserId;
    private String Id;
    private String AppId;
    private String FreightTo;
    private String ActId;
    private String AreaCode;

    public GoodsDetailReqDTOByActId(String userId, String id, String appId, String freightTo, String actId) {
        this(id, appId, freightTo, actId);
        UserId = userId;
    }

    public GoodsDetailReqDTOByActId(String id, String appId, String freightTo, String actId) {
        Id = id;
        AppId = appId;
        FreightTo = freightTo;
        ActId = actId;
    }

    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }
}
