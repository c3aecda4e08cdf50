/*
 * Reads and writes component version data in the private "jhcordovaversion" preferences file. Each
 * value is keyed by a prefix followed by the component name; for example, KEY_VERSION with "www"
 * becomes "versionwww". Each save opens an editor and commits synchronously.
 */
package com.pelmedor.cordova.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class VersionSharPreference {
	private SharedPreferences sp; 
	private final String FILE_VERSION = "jhcordovaversion";
	private final String KEY_VERSION = "version";
	private final String KEY_UPDATEINFO = "updateInfo";
	private final String KEY_NEEDUPDATE = "needUpdate";
	public VersionSharPreference(Context context){
		sp = context.getSharedPreferences(FILE_VERSION,Context.MODE_PRIVATE);
	}
	
	/**
	 * 获取组件版本号
	 * @param comName 组件名
	 * @return version 版本号
	 */
	public String getVersion(String comName) {
		// Null when no version is stored for the component.
		return sp.getString(KEY_VERSION + comName, null);
	}

	/**
	 * 保存组件版本号
	 * @param comName 组件名
	 * @param version 版本号
	 */
	public void saveVersion(String comName,String version){
		Editor edt = sp.edit();
		edt.putString(KEY_VERSION+comName, version);
		edt.commit();
	}
	
	/**
	 * 获取组件是否需要升级的状态
	 * @param comName 组件名
	 * @return 是否需要升级的状态
	 */
	public boolean isNeedUpdate(String comName){
		// False when the flag was never set.
		return sp.getBoolean(KEY_NEEDUPDATE + comName, false);
		
	}
	
	/**
	 * 保存组件是否需要升级的状态
	 * @param comName 组件名
	 * @param isNeedUpdate 是否需要升级
	 */
	public void setNeedUpdate(String comName,boolean isNeedUpdate){
		Editor edt = sp.edit();
		edt.putBoolean(KEY_NEEDUPDATE+comName,isNeedUpdate);
		edt.commit();
	}

	public String getUpdateInfo(String comName) {
		// Null when no update info is stored.
		return sp.getString(KEY_UPDATEINFO+comName, null);
	}

	public void saveUpdateInfo(String comName, String updateInfo) {
		Editor edt = sp.edit();
		edt.putString(KEY_UPDATEINFO+comName, updateInfo);
		edt.commit();
	}
}
