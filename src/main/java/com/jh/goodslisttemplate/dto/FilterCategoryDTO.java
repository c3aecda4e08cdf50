package com.jh.goodslisttemplate.dto;

/**
 * A category offered as a filter of a goods list.
 */
public class FilterCategoryDTO {
	private String Id;
	private String Name;

	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}
}
