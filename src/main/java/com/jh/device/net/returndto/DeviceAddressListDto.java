package com.jh.device.net.returndto;

import com.jh.device.model.DeviceAddress;

import java.util.List;

/**
 * 设备场所列表返回
 */
public class DeviceAddressListDto extends BaseReturnDto {
	private List<DeviceAddress> infos;

	public List<DeviceAddress> getInfos() {
		return infos;
	}
}
