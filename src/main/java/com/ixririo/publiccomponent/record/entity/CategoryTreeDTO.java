/*
 * Category node built on CategoryDTO that adds a list of child nodes plus Selected and Expand
 * flags, which ChooseLabelsExpAdapter reads to draw the check icon and the arrow.
 */
package com.ixririo.publiccomponent.record.entity;

import com.ixririo.publiccomponent.entity.CategoryDTO;

import java.util.List;

public class CategoryTreeDTO extends CategoryDTO{
	
	/**
	 * Null or empty means a leaf, which the adapter shows with a select icon and no children.
	 */
	private List<CategoryTreeDTO> ChildList;
	private boolean Selected;
	private boolean Expand;

	public List<CategoryTreeDTO> getChildList() {
		return ChildList;
	}

	public void setChildList(List<CategoryTreeDTO> childList) {
		this.ChildList = childList;
	}

	public boolean isSelected() {
		return Selected;
	}

	public void setSelected(boolean selected) {
		this.Selected = selected;
	}

	public boolean isExpand() {
		return Expand;
	}

	public void setExpand(boolean expand) {
		this.Expand = expand;
	}
}
