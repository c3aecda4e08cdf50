package com.jh.common.collect;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.db.CollectDBHelper;
import com.jh.common.collect.db.task.bean.equipmentinfo.UpLoadDataForEquipmentContentBody;

import java.util.List;
import java.util.UUID;

/**
 * 数据采集的本地设置：实例标识、上次记录的版本、设备信息上传标记等
 */
public class CollectConfig {
	private static final String NAME = "collect_config";
	private static final String INSTANCE_ID = "instance_id";
	private static final String PREVIOUS_VERSION = "previous_version";
	private static final String DEVICE_FLAG = "device_uploaded";
	private static final String LAST_UPLOAD_LOCATION = "last_upload_location";
	private static final String UPDATE_DISTANCE = "update_distance";
	private static final String USER_DATA_COLLECTION = "user_data_collection";

	public static SharedPreferences getInstance() {
		return AppSystem.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The install's instance id, made once and kept from then on.
	 */
	public static synchronized String getInstanceId() {
		String id = getInstance().getString(INSTANCE_ID, "");
		if (id.length() == 0) {
			id = UUID.randomUUID().toString();
			getInstance().edit().putString(INSTANCE_ID, id).commit();
		}
		return id;
	}

	public static int getUpdateDistance(int defaultDistance) {
		return getInstance().getInt(UPDATE_DISTANCE, defaultDistance);
	}

	/**
	 * Login records are collected unless the setting was turned off.
	 */
	public static boolean isUserDataCollectionEnabled() {
		return getInstance().getBoolean(USER_DATA_COLLECTION, true);
	}

	/**
	 * "" when no version was recorded yet.
	 */
	public static String getPreviousVersion() {
		return getInstance().getString(PREVIOUS_VERSION, "");
	}

	public static void savePreviousVersion(String versionCode) {
		getInstance().edit().putString(PREVIOUS_VERSION, versionCode).commit();
	}

	public static boolean hasUploadDevice() {
		return getInstance().getBoolean(DEVICE_FLAG, false);
	}

	public static void setDeviceFlag() {
		getInstance().edit().putBoolean(DEVICE_FLAG, true).commit();
	}

	/**
	 * Equipment records kept from an earlier attempt, or null when none are kept.
	 */
	public static List<UpLoadDataForEquipmentContentBody> getEquipmentInfo() {
		List<UpLoadDataForEquipmentContentBody> list = CollectDBHelper.getInstance(AppSystem.getInstance().getContext())
				.getEquipmentInfo();
		return list.isEmpty() ? null : list;
	}

	public static void saveEquipmentInfo(List<UpLoadDataForEquipmentContentBody> list) {
		CollectDBHelper helper = CollectDBHelper.getInstance(AppSystem.getInstance().getContext());
		for (UpLoadDataForEquipmentContentBody body : list) {
			helper.insertEquipmentInfo(body);
		}
	}

	public static long getLastUploadLocation() {
		return getInstance().getLong(LAST_UPLOAD_LOCATION, 0);
	}

	public static void setLastUploadLocation(long time) {
		getInstance().edit().putLong(LAST_UPLOAD_LOCATION, time).commit();
	}
}
