/*
 * A singleton that caches per-component version, needs-update flag and update info in HashMaps, in
 * front of VersionSharPreference. Its preferences are opened with the context from AppSystem.
 * Getters check the map first and otherwise read preferences. Setters write both the map and
 * preferences, so later reads in this process come from memory.
 */
package com.pelmedor.cordova.cache;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;

import java.util.HashMap;

public class VersionManager {
	private HashMap<String,String> versions;
	private HashMap<String,Boolean> needUpdates;
	private HashMap<String,String> updateInfos;
	private VersionSharPreference sp;
	private static VersionManager instance;
	public static VersionManager getInstance(){
		if(instance == null){
			synchronized(VersionManager.class){
				if(instance == null){
					instance = new VersionManager();
				}
			}
		}
		return instance;
	}
	private VersionManager(){
		sp = new VersionSharPreference(AppSystem.getInstance().getContext());
		versions = new HashMap<String,String>();
		needUpdates = new HashMap<String,Boolean>();
		updateInfos = new HashMap<String,String>();
	}
	
	/**
	 * 获取组件版本号
	 * @param comName 组件名
	 * @return version 版本号
	 */
	public String getVersion(String comName){
		String version = null;
		if(versions.containsKey(comName)){
			version = versions.get(comName);
		}else{
			version = sp.getVersion(comName);
			// Only non-empty versions are cached, so a component with no stored version hits
			// preferences on every call.
			if(!TextUtils.isEmpty(version)){
				versions.put(comName,version);
			}
		}
		return version;
	}
	
	/**
	 * 保存组件版本号
	 * @param comName 组件名
	 * @param version 版本号
	 */
	public void saveVersion(String comName,String version){
		// A null or empty version is cached too. getVersion then returns it from the map without
		// reading preferences.
		versions.put(comName,version);
		sp.saveVersion(comName,version);
	}
	
	/**
	 * 获取组件是否需要升级的状态
	 * @param comName 组件名
	 * @return 是否需要升级的状态
	 */
	public boolean isNeedUpdate(String comName){
		boolean isNeedUpdate = false;
		if(needUpdates.containsKey(comName)){
			isNeedUpdate = needUpdates.get(comName);
		}else{
			// Flags read from preferences are not put into the map, so only setNeedUpdate fills
			// this cache.
			isNeedUpdate = sp.isNeedUpdate(comName);
		}
		return isNeedUpdate;
		
	}
	
	/**
	 * 保存组件是否需要升级的状态
	 * @param comName 组件名
	 * @param isNeedUpdate 是否需要升级
	 */
	public void setNeedUpdate(String comName,boolean isNeedUpdate){
		needUpdates.put(comName,isNeedUpdate);
		sp.setNeedUpdate(comName, isNeedUpdate);
	}
	
	public String getUpdateInfo(String comName){
		String updateInfo = null;
		if(updateInfos.containsKey(comName)){
			updateInfo = updateInfos.get(comName);
		}else{
			// As with the update flag, a value read from preferences is not cached here; only
			// saveUpdateInfo fills updateInfos.
			updateInfo = sp.getUpdateInfo(comName);
		}
		return updateInfo;
	}
	
	/**
	 * 保存组件更新信息状态
	 * @param comName 组件名
	 * @param updateInfo 更新信息
	 */
	public void saveUpdateInfo(String comName, String updateInfo) {
		updateInfos.put(comName,updateInfo);
		sp.saveUpdateInfo(comName, updateInfo);
	}
}
