package com.jh.admanagerinterface.dto;

/**
 * Ad platform and its configuration.
 */
public class KeyValueADpos {
	private Integer Key;
	private AdPosConfig Value;

	public Integer getKey() {
		return Key;
	}

	public void setKey(Integer key) {
		Key = key;
	}

	public AdPosConfig getValue() {
		return Value;
	}

	public void setValue(AdPosConfig value) {
		Value = value;
	}
}
