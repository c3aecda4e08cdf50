package com.ixririo.mystorys.entity;

import com.ixririo.publiccomponent.entity.AuditStoryDTO;

import java.util.List;

/**
 * The stories of an app whose audit did not pass, one page of them.
 */
public class AuditStoryListsDTO {
	private int Count;
	private List<AuditStoryDTO> Stories;

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	public List<AuditStoryDTO> getStories() {
		return Stories;
	}

	public void setStories(List<AuditStoryDTO> stories) {
		Stories = stories;
	}
}
