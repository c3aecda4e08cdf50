package com.jh.qgp.goods.dto;

public class GoodsCommentReqDTO {
    private GoodsCommentInfo Search;

    public void setSearch(GoodsCommentInfo search) {
        Search = search;
    }
}
