/*
 * Builds the server URLs used by the electronic record tasks from base addresses looked up in
 * AddressConfig.
 */
package com.jh.precisecontrolcom.electronexamine.api;

import com.jh.common.app.application.AddressConfig;

public class HttpElectronUtil {
	
	/**
	 * 获取基地址
	 */
	public static String getStoreBaseAddress() {
		return AddressConfig.getInstance().getAddress("PatrolCheckAddress");
	}
	
	/**
	 * 电子档案列表接口
	 */
	public static String getElectronListParameter() {
		// Paths are appended with no separator, so the configured PatrolCheckAddress must end with
		// a slash; a base of host/ yields host/api/Electronic/GetElectronicRecord.
		return getStoreBaseAddress() + "api/Electronic/GetElectronicRecord";
	}

	/**
	 * 电子档案详情接口
	 */
	public static String getElectronDetailParameter() {
		return getStoreBaseAddress() + "api/Electronic/GetElectronicDetail";
	}

	/**
	 * 基础选项详情接口
	 */
	public static String getGetBasicOptionDetail() {
		return getStoreBaseAddress() + "api/BasicOption/GetBasicOptionDetail";
	}

	/**
	 * 按专项获取任务接口
	 */
	public static String getGetTaskBySpecial() {
		return getStoreBaseAddress() + "api/Reform/GetTaskBySpecial";
	}

	/**
	 * 获取AI地址
	 */
	public static String getAIAddress() {
		// Unlike the others this reads a separate AI_Address key and appends no path.
		return AddressConfig.getInstance().getAddress("AI_Address");
	}

}
