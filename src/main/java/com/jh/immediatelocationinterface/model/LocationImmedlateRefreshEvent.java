package com.jh.immediatelocationinterface.model;

/**
 * Event posted to ask listeners to refresh; flag stays -1 only until the constructor sets it.
 */
public class LocationImmedlateRefreshEvent {

	public int flag = -1;

	public LocationImmedlateRefreshEvent(int flag) {
		this.flag = flag;
	}
}
