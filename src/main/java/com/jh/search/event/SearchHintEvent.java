package com.jh.search.event;

import com.jh.search.dto.SearchHintDTO;
import com.jh.searchinterface.contants.SearchEnum;
import com.jh.searchinterface.event.IBaseEvent;

import java.util.List;

/**
 * The hints for the key typed in a search type.
 */
public class SearchHintEvent extends IBaseEvent {
	private SearchEnum.SearchType type;
	private String key;
	private List<SearchHintDTO> dtos;

	public SearchHintEvent(String tag) {
		super(tag);
	}

	public SearchEnum.SearchType getType() {
		return type;
	}

	public void setType(SearchEnum.SearchType type) {
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public List<SearchHintDTO> getDtos() {
		return dtos;
	}

	public void setDtos(List<SearchHintDTO> dtos) {
		this.dtos = dtos;
	}
}
