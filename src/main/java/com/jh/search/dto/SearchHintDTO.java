package com.jh.search.dto;

/**
 * One search hint: a key that completes what was typed, and how many hits it has.
 */
public class SearchHintDTO {
	private String search_key;
	private int search_count;

	public String getSearch_key() {
		return search_key;
	}

	public void setSearch_key(String search_key) {
		this.search_key = search_key;
	}

	public int getSearch_count() {
		return search_count;
	}

	public void setSearch_count(int search_count) {
		this.search_count = search_count;
	}
}
