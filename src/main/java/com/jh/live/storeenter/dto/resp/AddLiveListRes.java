/*
 * Response on top of StoreEnterBaseResp that adds a list of LiveAreaGetDto entries and a title
 * string.
 */
package com.jh.live.storeenter.dto.resp;

import com.jh.live.storeenter.dto.entity.LiveAreaGetDto;

import java.util.List;

/**
 ** @功能: 【预约】获取预约列表信息Response Bean.
 */
public class AddLiveListRes extends StoreEnterBaseResp {
    private List<LiveAreaGetDto> LiveEquipments;
    private String Title;

    public String getTitle() {
        return Title;
    }

    public List<LiveAreaGetDto> getLiveEquipments() {
        return LiveEquipments;
    }

    /**
     * Keeps the caller's list reference; passing null leaves the getter returning null.
     */
    public void setLiveEquipments(List<LiveAreaGetDto> liveEquipments) {
        LiveEquipments = liveEquipments;
    }
}
