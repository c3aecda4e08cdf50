package com.jh.device.model;

/**
 * 设备类型，也是门店设备卡片中的一项：类型、名称、图例、单位和当前值
 */
public class Device {
	private String Id;
	private String Type;
	private String Name;
	private String LegendName;
	private String LegendPic;
	private String Unit;
	private String DeviceValue;
	private String State;

	public Device() {
	}

	public Device(String id, String type, String legendName) {
		Id = id;
		Type = type;
		LegendName = legendName;
	}

	/** 要修改的设备的类型（取自设备列表的一项） */
	public Device(String type, String name, String legendName, String unit) {
		this(null, type, legendName);
		Name = name;
		Unit = unit;
	}

	public String getType() {
		return Type;
	}

	public String getName() {
		return Name;
	}

	public String getLegendName() {
		return LegendName;
	}

	public String getLegendPic() {
		return LegendPic;
	}

	public String getUnit() {
		return Unit;
	}

	public String getDeviceValue() {
		return DeviceValue;
	}

	/**
	 * 状态：1 正常，其他为超标
	 */
	public String getState() {
		return State;
	}
}
