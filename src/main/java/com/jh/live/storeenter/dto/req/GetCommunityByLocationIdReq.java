package com.jh.live.storeenter.dto.req;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 按区域编号获取小区列表的请求
 */
public class GetCommunityByLocationIdReq extends BaseDto {
	private String locationId;

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}
}
