package com.jh.search.dto;

import java.util.List;

/**
 * Answer of the search-hint request.
 */
public class SearchHintResultDTO {
	private List<SearchHintDTO> Jcontent;

	public List<SearchHintDTO> getJcontent() {
		return Jcontent;
	}

	public void setJcontent(List<SearchHintDTO> jcontent) {
		Jcontent = jcontent;
	}
}
