package com.jh.event;

public class QGPYJOnResumeEvent {
	private boolean fromYJHome;

	public boolean isFromYJHome() {
		return fromYJHome;
	}

	public void setFromYJHome(boolean fromYJHome) {
		this.fromYJHome = fromYJHome;
	}
}
