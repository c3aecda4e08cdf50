/*
 * Adds a story count and a has-child flag to CategoryDTO. Serializable is already inherited from
 * CategoryDTO, so naming it again changes nothing.
 */
package com.ixririo.publiccomponent.entity;

import java.io.Serializable;

public class MediaCategoryDTO extends CategoryDTO implements Serializable {
	private int StoryCount;
	private boolean HasChild; // true表示有孩子，false表示无孩子

	public int getStoryCount() {
		return StoryCount;
	}

	public void setStoryCount(int storyCount) {
		StoryCount = storyCount;
	}

	public boolean isHasChild() {
		return HasChild;
	}

	public void setHasChild(boolean hasChild) {
		HasChild = hasChild;
	}

}
