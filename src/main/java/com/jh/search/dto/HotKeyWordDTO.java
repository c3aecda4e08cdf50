package com.jh.search.dto;

/**
 * One hot word of a search type; time is when the words were fetched (all words of a fetch share
 * it).
 */
public class HotKeyWordDTO {
	private String key;
	private int searchType;
	private long time;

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

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
