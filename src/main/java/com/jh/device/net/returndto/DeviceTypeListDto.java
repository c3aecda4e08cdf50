package com.jh.device.net.returndto;

import com.jh.device.model.Device;

import java.util.List;

/**
 * 设备类型列表返回
 */
public class DeviceTypeListDto extends BaseReturnDto {
	private List<Device> Content;

	public List<Device> getContent() {
		return Content;
	}
}
