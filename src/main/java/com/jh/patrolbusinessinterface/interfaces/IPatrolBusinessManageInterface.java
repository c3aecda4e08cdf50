package com.jh.patrolbusinessinterface.interfaces;

import android.app.Activity;
import android.content.Context;

import com.jh.patrolbusinessinterface.PatrolRecondsLayout;

/**
 *
 *巡店业务处理接口
 *
 */
public interface IPatrolBusinessManageInterface {

	/**
	 * Name under which implementations of this interface are looked up; it must equal the
	 * interface's simple name.
	 */
	String InterfaceName = "IPatrolBusinessManageInterface";

	/**
	 * Type identifiers passed as typeId to the methods below, such as getPatrolRecondsView,
	 * goToCheckList and goToExportFile.
	 */
	String MORNINGCHECKMANAGEMENT = "MorningCheckManagement";//晨检管理

	public  String ADDITIVEMANAGEMENT = "AdditiveManagement";//添加剂管理

	public  String KITCHENWASTEMANAGEMENT = "KitchenWasteManagement";//泔水管理

	public  String DISINFECTIONMANAGEMENT = "DisinfectionManagement";//消杀管理

	public  String SAMPLEMANAGEMENT = "SampleManagement";//留样管理

	/**
	 * 获取 巡店记录布局
	 * @param context
	 * @param typeId
	 * @param id
	 *          return PatrolRecondsLayout
	 */
	PatrolRecondsLayout getPatrolRecondsView(Context context, String typeId, String id);

	/**
	 * 跳转到内容清单
	 * @param context
	 * @param typeId
	 * @param id
	 */
	void goToCheckList(Context context, String typeId, String id);

	/**
	 *跳转到食安箱
	 * @param context
	 * @param requestCode
	 */
	void gotoStoreIdentityActivity(Activity context, int requestCode);

	/**
	 * 跳转到网页
	 * @param context
	 * @param storetId
	 * @param url
	 */
	void goTurnToWebFirst(Context context, String storetId, String url);

	/**
	 * 食安信息上传（添加）
	 * @param context
	 * @param id
	 * @param storeName
	 */
	void gotoPatrolStoreInfoInfoActivity(Context context, String id, String storeName);

	/**
	 * 食安信息上传（查看和编辑）
	 * @param context
	 * @param id
	 * @param storeName
	 * @param isCanEdit
	 */
	void gotoPatrolStoreInfoInfoActivity(Context context, String id, String storeName, boolean isCanEdit);

	/**
	 * 食安整改（历史记录）
	 * @param context
	 * @param id
	 * @param storeName
	 */
	void gotoPatrolStoreReformActivity(Context context, String id, String storeName);

	/**
	 * 跳转到巡店界面
	 * @param id
	 * @param typeId
	 * @param storeName
	 * @param checkId
	 */
	void gotoPatrolCheckOnLine(String id, String typeId, String storeName, String checkId);

	/**
	 * 跳转到巡店历史
	 * @param context
	 * @param id
	 * @param length
	 * @param maxResult
	 */
	void goToPatrolPromiseList(Context context, String id, int length, int maxResult);

	/**
	 * 跳转 质量管理（环境概况）
	 * @param context
	 * @param typeId
	 * @param storeId
	 * @param storeName
	 * @param storeStatus
	 * @param score
	 */
	void goToQualityActivity(Context context, String typeId, String storeId, String storeName, String storeStatus, String score);

	/**
	 *  跳转到承诺书（签字）
	 * @param context
	 * @param storeId
	 */
	void goToPromiseListActivity(Context context, String storeId);

	/**
	 * 导出
	 * @param context
	 * @param id
	 * @param typeId
	 * @param isCanEdit
	 */
	void goToExportFile(Context context, String id, String typeId, boolean isCanEdit);

	/**
	 * 导出（历史）
	 * @param context
	 * @param id
	 * @param typeId
	 * @param startDate
	 * @param endDate
	 * @param storeName
	 * @param isCanEdit
	 */
	void goToExportFileHistory(Context context, String id, String typeId, String startDate, String endDate, String storeName, boolean isCanEdit);




}
