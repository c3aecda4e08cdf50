/*
 * Event object carrying a single flag for whether the close button was clicked.
 */
package com.jh.voiceannouncementinterface.event;

public class ClickCloseBtnEvent {

	private boolean isClosed;
	
	public boolean isClosed() {
		return isClosed;
	}

	public void setClosed(boolean isClosed) {
		this.isClosed = isClosed;
	}	
}
