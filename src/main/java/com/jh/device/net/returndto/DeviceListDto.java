package com.jh.device.net.returndto;

import com.jh.device.model.IntelligenceDevice;

import java.util.List;

/**
 * 智能设备列表返回
 */
public class DeviceListDto extends BaseReturnDto {
	private List<IntelligenceDevice> Content;

	public List<IntelligenceDevice> getContent() {
		return Content;
	}
}
