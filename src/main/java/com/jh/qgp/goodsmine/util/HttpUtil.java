/*
 * Builds service URLs by looking up a base address by key in AddressConfig and appending a fixed
 * service path. Each method repeats the lookup on every call, so a change to the configuration
 * applies from the next call on.
 */
package com.jh.qgp.goodsmine.util;

import com.jh.common.app.application.AddressConfig;

/**
 * 获取各个模块接口地址
 * 
 * 
 */
public class HttpUtil {

	public static String GetEBCAddress() {
		return AddressConfig.getInstance().getAddress("EBCAddress");
	}

	public static String GetPIPAddress() {
		return AddressConfig.getInstance().getAddress("PIPAddress");
	}

	/**
	 * 获取News服务地址
	 */
	public static String getURL_BASE() {
		return AddressConfig.getInstance().getAddress("NewsAddress");
	}

	/**
	 * 获取CBC服务地址
	 */
	public static String getURL_CBC() {
		return AddressConfig.getInstance().getAddress("CBCAddress");
	}

	public static String GetUserExInfoAddress() {
		// The service path is appended directly, so the configured base must end with its own
		// separator.
		return GetPIPAddress() + "Pelmedor.AMP.PIP.SV.PIPQuerySV.svc/GetUserExInfo";
	}

	public static String UpDateUserExInfoAddress() {
		// Uses the same base and service as the read address above, with the add operation in
		// place of the get.
		return GetPIPAddress() + "Pelmedor.AMP.PIP.SV.PIPQuerySV.svc/AddUserExInfo";
	}

	public static String GETUSERLOCATIONPICK() {
		return GetPIPAddress() + "Pelmedor.AMP.PIP.BP.UserExtendAttrSetBP.svc/GetAttrInfoByAppId";
	}

	public static String CHECKINLOCATION() {
		return GetPIPAddress() + "Pelmedor.AMP.PIP.BP.UserExtendAttrSetBP.svc/AddUserAttrInfo";
	}

	public static String GETUSERLOCATION() {
		return GetPIPAddress() + "Pelmedor.AMP.PIP.BP.UserExtendAttrSetBP.svc/GetUserAttrInfoById";
	}

	/**
	 * 修改员工信息
	 */
	public static String URL_UPDATE_Employee_USER_INFO() {
		// Gives the same URL as UpDateUserOrgInfoAddress, which reads the key directly instead of
		// going through GetEBCAddress.
		return GetEBCAddress() + "Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/UpdateEmployeeInfo";
	}

	/** 修改个人信息 */
	public static String URL_UPDATE_USER_INFO() {
		return getURL_CBC() + "Pelmedor.AMP.CBC.SV.UserSV.svc/UpdateUserInfoByID";
	}

	/** 修改头像 */
	public static String URL_MANAGE_POST_USER_PHOTO_FILESERVICE() {
		return getURL_BASE() + "Pelmedor.AMP.News.SV.UserManagerSV.svc/IUserManager/SetUserPhoto";
	}

	/** 获取用户信息 */
	public static String URL_QUERY_APPUSER_INFO() {
		return getURL_BASE() + "Pelmedor.AMP.News.SV.UserQuerySV.svc/IUserQuery/QueryAppUserInfo";
	}

	public static String UpDateUserOrgInfoAddress() {
		return AddressConfig.getInstance().getAddress("EBCAddress")
				+ "Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/UpdateEmployeeInfo";
	}

	/**
	 * Thirty seconds, expressed in milliseconds (30,000).
	 */
	public final static int POST_PHOTO_READ_TIME = 30 * 1000;
}
