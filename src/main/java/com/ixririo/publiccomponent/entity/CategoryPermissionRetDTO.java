/*
 * Wraps one list of category ids. The getter returns the stored list reference itself, so caller
 * edits change this object, and the list is null until set.
 */
package com.ixririo.publiccomponent.entity;

import java.util.List;

public class CategoryPermissionRetDTO {
	private List<String> CategoryIdListNotForUser;

	public List<String> getCategoryIdListNotForUser() {
		return CategoryIdListNotForUser;
	}

	public void setCategoryIdListNotForUser(List<String> categoryIdListNotForUser) {
		CategoryIdListNotForUser = categoryIdListNotForUser;
	}

}
