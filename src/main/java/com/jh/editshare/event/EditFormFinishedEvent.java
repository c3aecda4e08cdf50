package com.jh.editshare.event;

/**
 * Posted when the form editing page reports that the form is done; args is the JSON that the page
 * sent.
 */
public class EditFormFinishedEvent {
	private String args;

	public String getArgs() {
		return args;
	}

	public void setArgs(String args) {
		this.args = args;
	}
}
