package com.jh.lbscomponentinterface;

/**
 * 城市：名称和城市编码
 */
public class CityInfoDto {
	private String name;
	private String code;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
