package com.ixririo.category.fragment;

/**
 * The category page with 3 categories to a row.
 */
public class CategoryStyleThreeFragment extends CategoryStyleOneFragment {
	@Override
	protected int getColumns() {
		return 3;
	}
}
