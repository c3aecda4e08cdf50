package com.ixririo.publiccomponent.pay.entity;

import java.util.List;

public class MyPaySpecialResponseDTO {
	/**
	 * Stays null when "Data" has no "CategoryList", so callers must check before iterating.
	 */
	private List<MyPaySpecialDTO> CategoryList= null;

	/**
	 * get CategoryList value
	 * @return the CategoryList
	 */
	public List<MyPaySpecialDTO> getCategoryList() {
		return CategoryList;
	}

	/**
	 * set value to CategoryList
	 * @param categoryList the CategoryList to set
	 */
	public void setCategoryList(List<MyPaySpecialDTO> categoryList) {
		CategoryList = categoryList;
	}
}
