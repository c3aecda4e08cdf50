/*
 * Serializable detail request wrapping one ReqLiveStoreDetailSubDto; its accessors carry a doubled
 * "get" prefix because the field itself is named getStoreDetailInfoSearchDTO.
 */
package com.jh.patrol.storelive.dto;

import java.io.Serializable;

/**
 * 详情请求DTO
 */
public class ReqLiveStoreDetailDto implements Serializable {

	private ReqLiveStoreDetailSubDto getStoreDetailInfoSearchDTO;

	public ReqLiveStoreDetailSubDto getGetStoreDetailInfoSearchDTO() {
		return getStoreDetailInfoSearchDTO;
	}

	public void setGetStoreDetailInfoSearchDTO(
			ReqLiveStoreDetailSubDto getStoreDetailInfoSearchDTO) {
		this.getStoreDetailInfoSearchDTO = getStoreDetailInfoSearchDTO;
	}
}
