package com.jh.device.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店一个场所下的设备
 */
public class DeviceModel {
	private String Name;
	private String State;
	private List<Device> DeviceList = new ArrayList<Device>();

	public String getName() {
		return Name;
	}

	/**
	 * 状态：1 环境适宜，其他为指标超标
	 */
	public String getState() {
		return State;
	}

	public List<Device> getDeviceList() {
		return DeviceList;
	}
}
