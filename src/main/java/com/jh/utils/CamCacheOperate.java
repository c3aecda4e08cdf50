/*
 * Keeps the two shared camera lists in HiDataValue up to date: unConfigureCams and CameraList.
 * Adding to either list first drops any entry with the same serial number, so each SN appears
 * once, and removing a configured camera also deletes it from the device database by that SN. On
 * configuration success the matching unconfigured camera, found by uid, leaves its list, any
 * CameraList entry with that uid is dropped, and then saveInCameraList is called on it.
 */
package com.jh.utils;

import android.content.Context;

import com.elnodor.base.DatabaseManager;
import com.elnodor.bean.HiDataValue;
import com.elnodor.bean.MyCamera;

import java.util.Iterator;

/**
 * 摄像机缓存管理
 */

public class CamCacheOperate {

	public static void AddUnConfigureCam(MyCamera cam) {
		RemoveUnConfigureCam(cam.getSN());
		HiDataValue.unConfigureCams.add(cam);
	}

	public static void RemoveUnConfigureCam(String sn) {
		for(MyCamera c:HiDataValue.unConfigureCams){
			if(c.getSN().equals(sn)){
				// Breaking right after the removal stops the for-each from advancing its iterator
				// over the changed list; only the first match is removed.
				HiDataValue.unConfigureCams.remove(c);
				break;
			}
		}
	}

	public static void addConfiguredCam(Context context, MyCamera camera, boolean isSaveToDatabase) {
		for(MyCamera c:HiDataValue.CameraList){
			if(c.getSN().equals(camera.getSN())){
				HiDataValue.CameraList.remove(c);
				break;
			}
		}
		HiDataValue.CameraList.add(camera);
	}
	
	public static void addConfiguredCam(Context context, MyCamera camera) {
		addConfiguredCam(context, camera, true);
	}

	public static void removeConfiguredCam(Context context, String sn) {
		for(MyCamera c:HiDataValue.CameraList){
			if(c.getSN().equals(sn)){
				HiDataValue.CameraList.remove(c);
				break;
			}
		}
		DatabaseManager db = new DatabaseManager(context);
		db.removeDeviceByUID(sn);
	}

	public static void updateCacheForConfigSuccess(String uid) {
		MyCamera unCon = null;
		Iterator<MyCamera> iterator = HiDataValue.unConfigureCams.iterator();
		while (iterator.hasNext()) {
			MyCamera c = iterator.next();
			if(c.getUid().equals(uid)){
				unCon = c;
				HiDataValue.unConfigureCams.remove(c);
				break;
				
			}
		}
		if (unCon != null) {
			iterator = HiDataValue.CameraList.iterator();
			while (iterator.hasNext()) {
				MyCamera c = iterator.next();
				if(c.getUid().equals(uid)){
					HiDataValue.CameraList.remove(c);
					break;
				}
			}
			unCon.saveInCameraList();
		}
		
	}

	public static void updateCacheForConfigfail(Context context, String sn) {
		CamCacheOperate.removeConfiguredCam(context, sn);
	}

	
	
}
