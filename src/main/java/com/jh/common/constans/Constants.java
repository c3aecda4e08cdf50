/*
 * Builds service endpoint URLs by appending fixed service paths to base addresses read from the
 * AddressConfig singleton, and holds a few shared constants and mutable static values. Each URL
 * method reads its base address at call time, so a base changed in AddressConfig shows up in the
 * next URL built rather than being fixed when the class loads.
 */
package com.jh.common.constans;

import com.jh.common.app.application.AddressConfig;

public class Constants {

	/**
	 * Compile-time constant, so code guarded by it can be left out by the compiler while it is
	 * false.
	 */
	public static final boolean DEBUG = false;

	public static String GETRECOMMENDAPPSBYHOSTTYPE() {
		return AddressConfig.getInstance().getAPPAddress()
				+ "Pelmedor.AMP.App.BP.AppManagerBP.svc/GetRecommendAppsByHostType";
	}

	public static String GETAPPRANKBYHOSTTYPE() {
		return AddressConfig.getInstance().getAPPAddress()
				+ "Pelmedor.AMP.App.BP.AppManagerBP.svc/GetAppRankByHostType";
	}

	public static String GETAPPCATEGORYCOUNT() {
		return AddressConfig.getInstance().getAPPAddress()
				+ "Pelmedor.AMP.App.BP.AppManagerBP.svc/GetAppCategoryCount";
	}

	/* 应用中心, 应用搜索接口 */
	public static String APP_CENTER_SEARCH() {
		return AddressConfig.getInstance().getAPPAddress()
				+ "Pelmedor.AMP.App.BP.AppManagerBP.svc/GetSearchAppsByHostType";
	}

	/* 应用中心，按分类搜索 */
	public static String APP_CATEGORY_SEARCH() {
		return AddressConfig.getInstance().getAPPAddress()
				+ "Pelmedor.AMP.App.BP.AppManagerBP.svc/GetCategorySearchApps";
	}

	public static String LOGIN() {
		return AddressConfig.getInstance().getCBCAddress()
				+ "Pelmedor.AMP.CBC.SV.UserSV.svc/Login";
	}
	
	public static String RECORDUSERBEHAVIOUR() {
		return AddressConfig.getInstance().getBRCAddress()
		+ "Pelmedor.AMP.BRC.SV.BehaviourManagerSV.svc/RecordUserBehaviour";
	}

	/**
	 * Marked deprecated; RECORDUSERLOCATIONNEW builds a URL on the same BRC base with a different
	 * service path.
	 */
	@Deprecated
	public static String RECORDUSERLOCATION() {
		return AddressConfig.getInstance().getBRCAddress()
				+ "Pelmedor.AMP.BRC.SV.BehaviourManagerSV.svc/RecordNewUserLocation";
	}
	
	public static String RECORDUSERLOGIN() {
		return AddressConfig.getInstance().getBRCAddress()
				+ "Pelmedor.AMP.BRC.SV.BehaviourManagerSV.svc/RecordUserLogin";
	}
	public static String APK_DOWNLOAD_URL() {
		return AddressConfig.getInstance().getAPPAddress()
				+ "FileDownload";
	}
	public static String ADD_DOWNLOAD_APPCOUNT() {
		return AddressConfig.getInstance().getAPPAddress()
				+ "Pelmedor.AMP.App.BP.AppManagerBP.svc/DownLoadApp";
	}
	
 public static String RECORDUSERLOCATIONNEW(){
	 return AddressConfig.getInstance().getBRCAddress()+"Pelmedor.AMP.BRC.SV.BehaviourManagerSV.svc/RecordUserLocationNewMethod";
 }
 
 /**
	 * 收藏统一接口
	 */
	public static String RECORDCOLLECT() {
		// Unlike the other methods, this base comes from a keyed lookup on "MDAddress", and the
		// URL ends in "?log=" so the caller appends the log value directly.
		return AddressConfig.getInstance().getAddress("MDAddress")
				+ "?log=";
}
	
	public static final String MSG_SERVICE_NAME = "com.jh.service.message.MessageCenter";

	/**
	 * Mutable global values that any code can read and reassign; DIR_UPLOAD starts empty and
	 * MY_ORG_MSG_COUNT starts at zero.
	 */
	public static String DIR_UPLOAD = "";
	public static String MY_ORG_COMPONENT_ID = "myOrganization";
	public static long MY_ORG_MSG_COUNT = 0;
	public static final String NOTIFYRECEIVER = "RECEIVER.ACTION.NOTIFY";
}
