package com.jh.device.net.returndto;

import com.jh.device.model.DeviceModel;

import java.util.List;

/**
 * 门店按场所分组的设备列表返回
 */
public class DeviceStoreListDto extends BaseReturnDto {
	private List<DeviceModel> Content;

	public List<DeviceModel> getContent() {
		return Content;
	}
}
