package com.jh.search.config.dto;

/**
 * An option of a sort item's drop-down list.
 */
public class ChildPartItem {
	private String partName;
	private String partValue;
	private boolean selected;

	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	public String getPartValue() {
		return partValue;
	}

	public void setPartValue(String partValue) {
		this.partValue = partValue;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
