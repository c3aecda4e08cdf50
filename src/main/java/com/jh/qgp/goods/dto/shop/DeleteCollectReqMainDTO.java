package com.jh.qgp.goods.dto.shop;

import java.util.List;

public class DeleteCollectReqMainDTO {
    private String ChannelId;
    private String UserId;
    private int ColType;
    private List<String> ColKeyList;

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setColType(int colType) {
        ColType = colType;
    }

    public void setColKeyList(List<String> colKeyList) {
        ColKeyList = colKeyList;
    }
}
