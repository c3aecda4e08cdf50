package com.jh.device.activity;

/**
 * 绑定智能设备界面（列表页的添加和设置按钮打开此页，门店由 storeId 传入）
 */
public class DeviceBindActivity extends DeviceModifyActivity {
}
