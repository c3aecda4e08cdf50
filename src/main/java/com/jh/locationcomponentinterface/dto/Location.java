package com.jh.locationcomponentinterface.dto;

/**
 * 坐标点，经度在前
 */
public class Location {
	private double longitude;
	private double latitude;

	public Location(double longitude, double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}
}
