package com.jh.search.config.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter list of a search entry: its second-level options and the one chosen.
 */
public class MainPartListItem {
	private String name;
	private List<MainPartListSecondItem> partListSecondItems = new ArrayList<MainPartListSecondItem>();
	private MainPartListSecondItem selectedSecondItem;
	private String selectedValue = "";
	private String selectedValueName = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<MainPartListSecondItem> getPartListSecondItems() {
		return partListSecondItems;
	}

	public MainPartListSecondItem getSelectedSecondItem() {
		return selectedSecondItem;
	}

	public void setSelectedSecondItem(MainPartListSecondItem selectedSecondItem) {
		this.selectedSecondItem = selectedSecondItem;
	}

	public String getSelectedValue() {
		return selectedValue;
	}

	public void setSelectedValue(String selectedValue) {
		this.selectedValue = selectedValue;
	}

	public String getSelectedValueName() {
		return selectedValueName;
	}

	public void setSelectedValueName(String selectedValueName) {
		this.selectedValueName = selectedValueName;
	}
}
