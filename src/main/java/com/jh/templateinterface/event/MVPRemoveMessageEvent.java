package com.jh.templateinterface.event;

import android.app.Activity;

/**
 * The new messages of a column (partId under parentPartId) were read in activity: clear its badge.
 */
public class MVPRemoveMessageEvent {
	private String parentPartId;
	private String partId;
	private Activity activity;

	public MVPRemoveMessageEvent(String msg, int tag) {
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

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
