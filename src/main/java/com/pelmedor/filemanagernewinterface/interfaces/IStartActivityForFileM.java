/*
 * Declares how to open the file manager screen from an Activity, given storage and module paths.
 */
package com.pelmedor.filemanagernewinterface.interfaces;

import android.app.Activity;

/**
 * 类说明：启动文件管理组件界面
 */
public interface IStartActivityForFileM {

	public static String InterfaceName = "IStartActivityForFileM";
	
	/** 启动FileM主界面 */
	public void startActivityForFileM(Activity activity, String storagePath, String modulePath);

}
