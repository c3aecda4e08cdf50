package com.search.dto;

/**
 * Answer of the news-detail service: IsSuccess, ErrorMessage and Data.
 */
public class NewsResultResDTO extends com.jh.search.dto.NewsResultResDTO {
	private NewsResultResDataDTO Data;

	@Override
	public NewsResultResDataDTO getData() {
		return Data;
	}

	public void setData(NewsResultResDataDTO data) {
		Data = data;
	}
}
