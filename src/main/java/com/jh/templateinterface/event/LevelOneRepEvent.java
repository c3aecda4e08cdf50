package com.jh.templateinterface.event;

import com.jh.templateinterface.model.SideiItemDto;

import java.util.List;

/**
 * Answer to LevelOneReqEvent: the first-level columns of the component named name.
 */
public class LevelOneRepEvent {
	private boolean success;
	private List<SideiItemDto> list;
	private String name;

	public LevelOneRepEvent(String msg, int tag) {
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public List<SideiItemDto> getList() {
		return list;
	}

	public void setList(List<SideiItemDto> list) {
		this.list = list;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
