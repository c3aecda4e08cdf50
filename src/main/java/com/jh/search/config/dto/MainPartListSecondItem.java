package com.jh.search.config.dto;

/**
 * A second-level filter option; type "1" is one whose value the user types in.
 */
public class MainPartListSecondItem {
	private String secondItemType = "0";
	private String secondItemName;
	private String secondItemValue;
	private boolean selected;

	public String getSecondItemType() {
		return secondItemType;
	}

	public void setSecondItemType(String secondItemType) {
		this.secondItemType = secondItemType;
	}

	public String getSecondItemName() {
		return secondItemName;
	}

	public void setSecondItemName(String secondItemName) {
		this.secondItemName = secondItemName;
	}

	public String getSecondItemValue() {
		return secondItemValue;
	}

	public void setSecondItemValue(String secondItemValue) {
		this.secondItemValue = secondItemValue;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
