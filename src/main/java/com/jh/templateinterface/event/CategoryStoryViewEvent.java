package com.jh.templateinterface.event;

/**
 * Asks the category story view of one part to refresh its list; partId names the part.
 */
public class CategoryStoryViewEvent {
	private String partId;

	public CategoryStoryViewEvent(String msg, int tag) {
	}

	public String getPartId() {
		return partId;
	}

	public void setPartId(String partId) {
		this.partId = partId;
	}
}
