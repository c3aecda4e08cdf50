/*
 * Builds service endpoint URLs from addresses held in AddressConfig. Two getters read the
 * IuStoreAddress and FileServerAddress keys. Each endpoint method looks up IuStoreAddress again
 * and appends a fixed service path and operation name to it, so a changed configuration is picked
 * up on the next call.
 */
package com.jh.intelligentcommunicate.utils;

import com.jh.common.app.application.AddressConfig;

public class HttpUtils {
		

	public static String getIuStoreAddress() {

		String address = AddressConfig.getInstance().getAddress("IuStoreAddress");
		return address;
	}
	
	public static String getFileServerAddress() {

		String address = AddressConfig.getInstance().getAddress("FileServerAddress");
		return address;
	}

	/**
	 * 
	 * 自定义方法 [定义消息发布接口地址]<br/>
	 */
	public static String releaseConvey() {

		// Plain concatenation, so the configured address must end with a separator for the
		// resulting path to be valid.
		return getIuStoreAddress()
				+ "Pelmedor.AMP.Store.SV.ReleaseSV.svc/ReleaseConvey";
	}

	/**
	 * 
	 * 自定义方法 [获取发布会议选择条件]<br/>
	 */
	public static String getChooseNotice() {

		return getIuStoreAddress()
				+ "Pelmedor.AMP.Store.SV.ReleaseSV.svc/GetCondition";
	}
	
	/**
	 * Same service as getChooseNotice, but calls the GetBookBlockList operation.
	 */
	public static String getChooseConditonUrl() {
		
		return getIuStoreAddress()
				+ "Pelmedor.AMP.Store.SV.ReleaseSV.svc/GetBookBlockList";
	}
	
	/**
	 * 自定义方法 [获取发布列表分页]<br/>
	 */
	public static String receiveReleaseList() {

		return getIuStoreAddress()
				+ "Pelmedor.AMP.Store.SV.ReleaseSV.svc/ReceiveReleaseList";
	}
	
	/**
	 * 自定义方法 [设置会议签到状态(参加、待定、拒绝),应答]<br/>
	 */
	public static String setCommunicateState() {

		return getIuStoreAddress()
				+ "Pelmedor.AMP.Store.SV.ReleaseSV.svc/ReleaseOper";
	}
	
	/**
	 * 获取消息回执详情
	 */
	public static String getReleaseDetail(){
		return getIuStoreAddress()
				+ "Pelmedor.AMP.Store.SV.ReleaseSV.svc/ReleaseDetail";
	}
	
	/**
	 * 自定义方法 [获取发布列表分页]<br/>
	 */
	public static String getReleaseList() {

		// Shares its doc comment with receiveReleaseList but calls ReleaseList instead of
		// ReceiveReleaseList.
		return getIuStoreAddress()
				+ "Pelmedor.AMP.Store.SV.ReleaseSV.svc/ReleaseList";
	}
	
	/**
	 * 
	 * 自定义方法 [再次发布]<br/>
	 */
	public static String submitAgainRelease() {

		return getIuStoreAddress()
				+ "Pelmedor.AMP.Store.SV.ReleaseSV.svc/AgainRelease";
	}

}
