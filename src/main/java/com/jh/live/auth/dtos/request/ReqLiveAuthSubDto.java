/*
 * Inner arg of the live-permission request: the store id and the list of device ids whose
 * permissions are asked for, carried by ReqLiveAuthDto.
 */
package com.jh.live.auth.dtos.request;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

/**
 *
 * Description：获取直播权限请求DTO中的arg
 *
 */
public class ReqLiveAuthSubDto extends BaseDto {
	private String StoreId;
	private List<String> EquipmentIds;

	public String getStoreId() {
		return StoreId;
	}

	public void setStoreId(String storeId) {
		StoreId = storeId;
	}

	public List<String> getEquipmentIds() {
		return EquipmentIds;
	}

	public void setEquipmentIds(List<String> equipmentIds) {
		EquipmentIds = equipmentIds;
	}
}
