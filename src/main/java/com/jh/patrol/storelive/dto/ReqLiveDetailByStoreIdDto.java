/*
 * Serializable wrapper holding one ReqLiveStoreDetailSubDto in the field getLiveDetailDTO; the
 * sibling detail request nests the same type under another name.
 */
package com.jh.patrol.storelive.dto;

import java.io.Serializable;

public class ReqLiveDetailByStoreIdDto implements Serializable {
	private ReqLiveStoreDetailSubDto getLiveDetailDTO;

	public ReqLiveStoreDetailSubDto getGetLiveDetailDTO() {
		return getLiveDetailDTO;
	}

	public void setGetLiveDetailDTO(ReqLiveStoreDetailSubDto getLiveDetailDTO) {
		this.getLiveDetailDTO = getLiveDetailDTO;
}
}
