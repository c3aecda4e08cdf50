package com.jh.live.storeenter.dto.entity;

/**
 * 商家入驻入口：名称、图标，是否一级（1 是）及一级、二级业态 id
 */
public class StoreEnterEntranceDto {
	private String name;
	private String icon;
	private int isOneLevel;
	private String oneLevel;
	private String twoLevel;

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public int getIsOneLevel() {
		return isOneLevel;
	}

	public String getOneLevel() {
		return oneLevel;
	}

	public String getTwoLevel() {
		return twoLevel;
	}
}
