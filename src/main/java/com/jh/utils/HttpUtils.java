/*
 * Builds endpoint URLs by appending a fixed service path to a base address looked up by key in
 * AddressConfig. Four keys are used: most endpoints sit on the LVC base, and the rest use the
 * store, employee or file-server base. Each method re-reads its base on every call, so a result
 * reflects whatever AddressConfig returns at that moment.
 */
package com.jh.utils;

import com.jh.common.app.application.AddressConfig;

public class HttpUtils {
	public static String getLVCAddress() {
		return AddressConfig.getInstance().getAddress("LvcAddress");
	}
	/** 门店接口地址 */
	public static String getIuStoreAddress() {
		return AddressConfig.getInstance().getAddress("IuStoreAddress");
	}
	/** 门店统计任务地址 */
	public static String getIuStoreJob() {
		// The store statistics job address is the store interface address itself, so
		// getLiveStoreReportInfo resolves against the same base as the other store endpoints.
		return getIuStoreAddress();
	}

	/** 员工信息接口地址 */
	public static String getEBCAddress() {
		return AddressConfig.getInstance().getAddress("EBCAddress");
	}

	// 服务器地址拼接

	/**
	 * 云平台文件上传地址
	 */
	public static String getCloudFormUpVoiceFileBaseUrl() {
		return AddressConfig.getInstance().getAddress("FileServerAddress");
	}
	public static String getUIDBySN(){
		// The path is appended with no separator, so the configured base must already end with a
		// slash; for a base ending in "/svc/" the result is that base followed directly by the
		// service path.
		return getLVCAddress()
				+ "Pelmedor.AMP.LVC.SV.JHDeviceQuerySV.svc/GetEquipmentInfoListByUIDInfo";
	}
	public static String getCAMSTATUSBYKEY(){
		return getLVCAddress()
				+ "Pelmedor.AMP.LVC.SV.SynOnlineLiveListJobSV.svc/GetOnlineLiveState";
	}
	public static String getCameraDate(){
		return getLVCAddress()
				+ "Pelmedor.AMP.LVC.SV.JHDeviceQuerySV.svc/getStoreCamerasData";
	}

	public static String getLineSpeed(){
		return getLVCAddress()
				+ "Pelmedor.AMP.LVC.SV.SynOnlineLiveListJobSV.svc/GetOnlineLiveSpeed";
	}

	public static String submitStoreCameraData(){
		return getLVCAddress()
				+ "Pelmedor.AMP.LVC.SV.JHDeviceQuerySV.svc/SubmitStoreCameraData";
	}

	public static String deleteStoreCameraData(){
		return getLVCAddress()
				+ "Pelmedor.AMP.LVC.SV.JHDeviceQuerySV.svc/deleteStoreCamera";
	}

	public static String getDeviceAbility(){
		// Unlike its neighbours, this endpoint is built on the store base, not the LVC base.
		return getIuStoreAddress()
	                +"Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getDeviceAbility";
	}

	public static String seachSnNumber(){
		return getLVCAddress()
				+"Pelmedor.AMP.LVC.SV.JHDeviceQuerySV.svc/GetEquipmentInfoListBySNNew";
	}

	public static String adjustCameraUrl(){
		return getLVCAddress()
				+"Pelmedor.AMP.LVC.SV.JHDeviceQuerySV.svc/OperateCameras";
	}

	public static String submitVoiceUrl(){
		return getLVCAddress()
				+"Pelmedor.AMP.LVC.SV.JHDeviceQuerySV.svc/Mp3EncodeG711";
	}

	/**
	 * 云平台文件上传服务器Url
	 */
	public static String getCloudFormUpVoiceFileNetUrl() {
		// Built on the file-server base, so a missing FileServerAddress key affects only the
		// upload endpoints.
		return getCloudFormUpVoiceFileBaseUrl()
				+ "Pelmedor.JAP.BaseApp.FileServer.SV.FileSV.svc/UploadPartialFile";
	}
	/** 获取直播报告 */
	public static String getLiveStoreReportInfo() {
		return getIuStoreJob()
				+ "Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getStoreReportInfo";
	}

    /** 获取用户直播模块权限 */
	public static String getUserLiveAuth() {
		// Built on the employee base and is the only endpoint on that key.
		return getEBCAddress()
				+ "Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/GetEmployeeIdentitysByUserId";
	}

	public static String getGetEquipsAuthDeparts() {
		// The store base again, here joined to the StoreSV service, not StoreDetailSv.
		return getIuStoreAddress()
                + "Pelmedor.AMP.Store.SV.StoreSV.svc/GetEquipsAuthDeparts";
	}
}
