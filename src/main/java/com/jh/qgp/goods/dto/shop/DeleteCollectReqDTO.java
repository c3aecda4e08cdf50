package com.jh.qgp.goods.dto.shop;

public class DeleteCollectReqDTO {
    private DeleteCollectReqMainDTO Search;

    public void setSearch(DeleteCollectReqMainDTO search) {
        Search = search;
    }
}
