/*
 * Wraps the list of purchased-story entries that PayMediaAPI's response builds from its Data
 * object.
 */
package com.ixririo.publiccomponent.pay.entity;

import java.util.List;

public class MyPayMediaResponseDTO {
	
	private List<MyPayMediaDTO> StoryList;

	public List<MyPayMediaDTO> getStoryList() {
		return StoryList;
	}

	public void setStoryList(List<MyPayMediaDTO> storyList) {
		StoryList = storyList;
	}
	
	
	
}
