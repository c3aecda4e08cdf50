/*
 * Envelope holding one DeviceAddParam as device, set through the constructor or the setter. The
 * no-argument form leaves it null.
 */
package com.jh.device.net.param;

public class DeviceAddParamRequest {
	
	private DeviceAddParam device;
	
	public DeviceAddParamRequest() {
		
	}

	public DeviceAddParamRequest(DeviceAddParam device) {
		super();
		this.device = device;
	}

	/**
	 * 设备参数
	 * @return
	 */
	public DeviceAddParam getDevice() {
		return device;
	}

	/**
	 * 设备参数
	 * @param device
	 */
	public void setDevice(DeviceAddParam device) {
		this.device = device;
	}

}
