package com.jh.locationcomponentinterface.dto;

/**
 * 导航参数：起点、终点、导航方式(DrivingNavi、WalkNavi)和路线策略
 */
public class NaviPlanOption extends LocationOption {
	private int policy;
	private String naviType;

	public int getPolicy() {
		return policy;
	}

	public void setPolicy(int policy) {
		this.policy = policy;
	}

	public String getNaviType() {
		return naviType;
	}

	public void setNaviType(String naviType) {
		this.naviType = naviType;
	}
}
