package com.jh.live.storeenter.dto.req;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 提交审核的请求
 */
public class ReqSubmitAuditDto extends BaseDto {
	private String storeId;

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
}
