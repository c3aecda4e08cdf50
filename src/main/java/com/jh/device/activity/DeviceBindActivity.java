package com.jh.device.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jh.device.model.Device;
import com.jh.device.model.DeviceAddress;
import com.jh.device.model.IntelligenceDevice;
import com.pelmedor.commonlib.R;

/**
 * 绑定智能设备界面（列表页的添加按钮打开此页，门店由 storeId 传入）；行上的设置按钮以 isModify 打开，
 * 表单由 device 填入（SN 不在设备记录中，仍须输入或扫描），保存时修改该设备（其 Id）
 */
public class DeviceBindActivity extends DeviceModifyActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntelligenceDevice device = getIntent().getParcelableExtra("device");
		if (!getIntent().getBooleanExtra("isModify", false) || device == null) {
			return;
		}
		deviceId = device.getId();
		powClickBack(new Device(device.getDeviceType(), device.getDeviceTypeName(), device.getLegendName(), device.getUnit()), 0);
		powClickBack(new DeviceAddress(device.getPlaceId(), device.getPlace()), 0);
		((TextView) findViewById(R.id.device_name)).setText(device.getName());
		((TextView) findViewById(R.id.device_small)).setText(device.getMinValue());
		((TextView) findViewById(R.id.device_big)).setText(device.getMaxValue());
		powSignClickBack("2".equals(device.getMinOperator()) ? "≤" : "<", 1);
		powSignClickBack("2".equals(device.getMaxOperator()) ? "≤" : "<", 2);
	}
}
