package com.jh.locationcomponentinterface.dto;

/**
 * 地图上显示的起点和终点
 */
public class LocationOption {
	private Location start;
	private Location end;
	private int startIcon;
	private int endIcon;

	public Location getStart() {
		return start;
	}

	public void setStart(Location start) {
		this.start = start;
	}

	public Location getEnd() {
		return end;
	}

	public void setEnd(Location end) {
		this.end = end;
	}

	public int getStartIcon() {
		return startIcon;
	}

	public void setStartIcon(int startIcon) {
		this.startIcon = startIcon;
	}

	public int getEndIcon() {
		return endIcon;
	}

	public void setEndIcon(int endIcon) {
		this.endIcon = endIcon;
	}
}
