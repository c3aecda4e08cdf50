package com.jh.locationcomponentinterface.dto;

/**
 * 路线规划参数
 */
public class RoutePlanOption extends LocationOption {
	private int busPolicy;
	private int drivePolicy;
	private int walkPolicy;
	private String mCurrentCityName;
	private boolean isNavi;

	public void setBusPolicy(int busPolicy) {
		this.busPolicy = busPolicy;
	}

	public int getDrivePolicy() {
		return drivePolicy;
	}

	public void setDrivePolicy(int drivePolicy) {
		this.drivePolicy = drivePolicy;
	}

	public int getWalkPolicy() {
		return walkPolicy;
	}

	public void setWalkPolicy(int walkPolicy) {
		this.walkPolicy = walkPolicy;
	}


	public void setmCurrentCityName(String mCurrentCityName) {
		this.mCurrentCityName = mCurrentCityName;
	}


	public void setNavi(boolean isNavi) {
		this.isNavi = isNavi;
	}
}
