package com.jh.search.event;

import com.jh.search.dto.HotKeyWordDTO;
import com.jh.searchinterface.contants.SearchEnum;
import com.jh.searchinterface.event.IBaseEvent;

import java.util.List;

/**
 * The hot words of a type (null when none are stored), or the failure to get them.
 */
public class HotKeyEvent extends IBaseEvent {
	private boolean success;
	private SearchEnum.SearchType type;
	private List<HotKeyWordDTO> dtos;
	private String msg;

	public HotKeyEvent(String tag) {
		super(tag);
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public SearchEnum.SearchType getType() {
		return type;
	}

	public void setType(SearchEnum.SearchType type) {
		this.type = type;
	}

	public List<HotKeyWordDTO> getDtos() {
		return dtos;
	}

	public void setDtos(List<HotKeyWordDTO> dtos) {
		this.dtos = dtos;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
