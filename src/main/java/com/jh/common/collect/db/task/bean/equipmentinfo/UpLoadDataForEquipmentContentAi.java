package com.jh.common.collect.db.task.bean.equipmentinfo;

/**
 * 设备信息记录的字段
 */
public class UpLoadDataForEquipmentContentAi {
	private String equipmentmodels;
	private String equipmentos;
	private String equipmentscreenresolution;
	private String equipmentosversion;
	private String equipmentser;
	private String macaddress;
	private String ip;

	public void setEquipmentmodels(String equipmentmodels) {
		this.equipmentmodels = equipmentmodels;
	}

	public void setEquipmentos(String equipmentos) {
		this.equipmentos = equipmentos;
	}

	public void setEquipmentscreenresolution(String equipmentscreenresolution) {
		this.equipmentscreenresolution = equipmentscreenresolution;
	}

	public void setEquipmentosversion(String equipmentosversion) {
		this.equipmentosversion = equipmentosversion;
	}

	public void setEquipmentser(String equipmentser) {
		this.equipmentser = equipmentser;
	}

	public void setMacaddress(String macaddress) {
		this.macaddress = macaddress;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}
