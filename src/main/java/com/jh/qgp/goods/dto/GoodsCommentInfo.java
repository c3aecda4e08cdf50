package com.jh.qgp.goods.dto;

public class GoodsCommentInfo {
    private String CommodityId;
    private int PageSize;
    private String LastReviewId;
    private String LastReviewTime;

    public void setCommodityId(String commodityId) {
        CommodityId = commodityId;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setLastReviewId(String lastReviewId) {
        LastReviewId = lastReviewId;
    }

    public void setLastReviewTime(String lastReviewTime) {
        LastReviewTime = lastReviewTime;
    }
}
