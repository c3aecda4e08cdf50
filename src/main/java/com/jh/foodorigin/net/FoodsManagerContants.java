package com.jh.foodorigin.net;

import com.jh.common.app.application.AddressConfig;

/**
 * Builds every service URL from a configured base address plus a fixed service path.
 */
public class FoodsManagerContants {

	/**
	 * 获得服务地址前缀
	 */
	private static String GetPIPAddress() {
		// Address is read again on each call, so a later change to the config is picked up by the
		// next URL built.
		String address = "";
		// The base must end with a separator, since paths are appended directly with no "/"
		// inserted.
		address = AddressConfig.getInstance().getAddress(
				"PatrolBusinessAddress");
		return address;
	}

	/**
	 * 每一页的个数
	 */
	public static int FOODS_ONE_PAGE_SIZE = 15;

	/**
	 * 1.添加蔬菜
	 */
	public static String getFoodsVegetableAddUrl() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.MarterialSV.svc/AddMarterial";
	}

	/**
	 * 2.蔬菜列表
	 */
	public static String getFoodsVegetableListUrl() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.MarterialSV.svc/SearchMarterials";
	}

	/**
	 * 3.采购记录列表
	 */
	public static String getFoodsPurchaseListUrl() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.MarterialSV.svc/GetPurchaseRecords";
	}

	/**
	 * 4.新增采购记录
	 */
	public static String getFoodsPurchaseAddUrl() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.MarterialSV.svc/PurchaseMarterial";
	}

	/**
	 * 5.添加采购企业
	 */
	public static String getFoodsBusinessAddUrl() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.EnterpriseSV.svc/AddEnterprise";
	}

	/**
	 * 6.采购企业列表
	 */
	public static String getFoodsBusinessListUrl() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.EnterpriseSV.svc/SearchEnterprises";
	}

	/**
	 * 7.采购记录详情
	 */
	public static String getFoodsPurchaseInfoUrl() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.MarterialSV.svc/GetPurchaseRecordDetail";
	}

	/**
	 * 8.蔬菜详情
	 */
	public static String getFoodsVegetableInfoUrl() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.MarterialSV.svc/GetMarterialDetail";
	}

	/**
	 * 9.采购企业详情（ID）
	 */
	public static String getFoodsBusinessInfoUrl() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.EnterpriseSV.svc/GetEnterpriseDetail";
	}

	/**
	 * 10.采购企业详情（Code）
	 */
	public static String getFoodsBusinessInfoByCodeUrl() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.EnterpriseSV.svc/GetEnterpriseDetailByCode";
	}

	/**
	 * 11.重量单位获取
	 */
	public static String getFoodsGetMeasureUnitsUrl() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.MarterialSV.svc/GetMeasureUnits";
	}

	/**
	 * 12.门店列表
	 */
	public static String getFoodsStoreListUrl() {
		// Uses a different service from the material and enterprise calls, but still shares the
		// same base address.
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetUserManagementStores";
	}

}
