package com.jh.qgp.goods.dto;

public class CheckCommdityDTO {
    private String CommodityId;
    private String CommodityStockId;
    private String OutPrommotionId;

    public void setCommodityId(String commodityId) {
        CommodityId = commodityId;
    }

    public void setCommodityStockId(String commodityStockId) {
        CommodityStockId = commodityStockId;
    }

    public void setOutPrommotionId(String outPrommotionId) {
        OutPrommotionId = outPrommotionId;
    }
}
