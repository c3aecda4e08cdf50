package com.jh.templateinterface.event;

/**
 * Tells the column lists that the column at pageId (partId) was read, to clear its red dot.
 */
public class SliditemTypeRedDotEvent {
	private int pageId;
	private String partId;

	public SliditemTypeRedDotEvent(String msg, int tag) {
	}

	public int getPageId() {
		return pageId;
	}

	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	public String getPartId() {
		return partId;
	}

	public void setPartId(String partId) {
		this.partId = partId;
	}
}
