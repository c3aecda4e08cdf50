package com.jh.qgp.goods.dto;

public class CheckAppointDTO {
    private String PresellComdtyId;
    private String UserId;
    private String CommodityId;
    private String CommodityStockId;

    public void setPresellComdtyId(String presellComdtyId) {
        PresellComdtyId = presellComdtyId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setCommodityId(String commodityId) {
        CommodityId = commodityId;
    }

    public void setCommodityStockId(String commodityStockId) {
        CommodityStockId = commodityStockId;
    }
}
