package com.jh.admanagerinterface.dto;

import java.util.List;

/**
 * Ad position and the rate of each platform for it.
 */
public class KeyValueListDto {
	private Integer Key;
	private List<KeyValueDto> Value;

	public Integer getKey() {
		return Key;
	}

	public void setKey(Integer key) {
		Key = key;
	}

	public List<KeyValueDto> getValue() {
		return Value;
	}

	public void setValue(List<KeyValueDto> value) {
		Value = value;
	}
}
