package com.jh.qgp.goods.dto.shoppingcart;

public class GetShoppingCartNumReqDTO {
    private String AppId;
    private String UserId;

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
