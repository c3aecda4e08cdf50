package com.jh.templateinterface.event;

/**
 * A column (partId under parentPartId) of the MVP component got a new message: show its badge.
 */
public class MVPAddMessageEvent {
	private String parentPartId;
	private String partId;

	public MVPAddMessageEvent(String msg, int tag) {
	}

	public String getParentPartId() {
		return parentPartId;
	}

	public void setParentPartId(String parentPartId) {
		this.parentPartId = parentPartId;
	}

	public String getPartId() {
		return partId;
	}

	public void setPartId(String partId) {
		this.partId = partId;
	}
}
