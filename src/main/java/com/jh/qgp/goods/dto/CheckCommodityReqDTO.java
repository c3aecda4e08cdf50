package com.jh.qgp.goods.dto;

import java.util.List;

public class CheckCommodityReqDTO {
    private String UserID;
    private List<CheckCommdityDTO> CommodityIdsList;

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setCommodityIdsList(List<CheckCommdityDTO> commodityIdsList) {
        CommodityIdsList = commodityIdsList;
    }
}
