package com.jh.lbscomponentinterface.event;

import com.jh.lbscomponentinterface.CityInfoDto;

/**
 * 用户在城市列表中选定了城市
 */
public class SelectCityEvent {
	private CityInfoDto city;

	public SelectCityEvent(CityInfoDto city) {
		this.city = city;
	}

	public CityInfoDto getCity() {
		return city;
	}
}
