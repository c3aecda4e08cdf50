package com.jh.search.event;

import com.jh.search.dto.HistorySearchKeyDTO;
import com.jh.searchinterface.contants.SearchEnum;
import com.jh.searchinterface.event.IBaseEvent;

import java.util.List;

/**
 * The search history of a type, newest first.
 */
public class SearchHistoryEvent extends IBaseEvent {
	private SearchEnum.SearchType type;
	private List<HistorySearchKeyDTO> dtos;

	public SearchHistoryEvent(String tag) {
		super(tag);
	}

	public SearchEnum.SearchType getType() {
		return type;
	}

	public void setType(SearchEnum.SearchType type) {
		this.type = type;
	}

	public List<HistorySearchKeyDTO> getDtos() {
		return dtos;
	}

	public void setDtos(List<HistorySearchKeyDTO> dtos) {
		this.dtos = dtos;
	}
}
