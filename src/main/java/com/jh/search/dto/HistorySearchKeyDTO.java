package com.jh.search.dto;

/**
 * One search-history entry: the key a user searched with in a search type.
 */
public class HistorySearchKeyDTO {
	private String key;
	private int searchType;
	private String userId;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getSearchType() {
		return searchType;
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
