package com.jh.qgp.goods.dto;

public class SetUserBrowseInfoReq {
    private String Datetime;
    private String Itemid;
    private String Userid;

    public void setDatetime(String datetime) {
        Datetime = datetime;
    }

    public void setItemid(String itemid) {
        Itemid = itemid;
    }

    public void setUserid(String userid) {
        Userid = userid;
    }
}
