package com.jh.admanagerinterface.dto;

/**
 * Ad position or platform code and its value (rate or ad id).
 */
public class KeyValueDto {
	private Integer Key;
	private String Value;

	public Integer getKey() {
		return Key;
	}

	public void setKey(Integer key) {
		Key = key;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}
}
