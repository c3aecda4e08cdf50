package com.jh.search.dto;

/**
 * Body of the search-settings request: {"param": {...}}.
 */
public class SearchConfigAndHotKeyRequestParamDTO {
	private SearchConfigAndHotKeyRequestDTO param;

	public SearchConfigAndHotKeyRequestDTO getParam() {
		return param;
	}

	public void setParam(SearchConfigAndHotKeyRequestDTO param) {
		this.param = param;
	}
}
