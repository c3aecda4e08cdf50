package com.jh.permissioninterface.interfaces;

import android.app.Activity;

/**
 * 权限管理组件（permissionmanager）对外接口
 */
public interface IPermissionControl {
	/**
	 * 申请权限，已有或用户同意后调用 callback.onGranted()
	 */
	void requestPermission(Activity activity, String permission, CameraIntentCallback callback);

	/**
	 * 打开应用的权限设置页面
	 */
	void gotoPermissionSettingActivity(Activity activity);
}
