package com.jh.qgp.goods.dto;

public class GoodsCommentResDTO {
    private String ReviewId;
    private String SubTime;

    public String getReviewId() {
        return ReviewId;
    }

    public String getSubTime() {
        return SubTime;
    }
}
