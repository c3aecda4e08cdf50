package com.ixririo.category.fragment;

/**
 * The category page with 4 categories to a row.
 */
public class CategoryStyleSixFragment extends CategoryStyleOneFragment {
	@Override
	protected int getColumns() {
		return 4;
	}
}
