/*
 * Lazily created process-wide registry that maps a uid to its HiCamera object. addCamera replaces
 * any existing entry, removeCamera ignores unknown uids, and getCamera returns null for them, so
 * getCameraStatus reports false for any unregistered camera.
 */
package com.jh.utils;

import com.velrevia.control.HiCamera;

import java.util.HashMap;

/**
 * 摄像机连接管理
 */

public class CameraKRConManage {

	public static CameraKRConManage instance = null;


	/**
	 * Double-checked locking creates the single instance on the first call.
	 */
	public static CameraKRConManage getInstance() {
		if (instance == null) {
			synchronized (CameraKRConManage.class) {
				if (instance == null) {
					instance = new CameraKRConManage();
				}
			}
		}
		return instance;
	}

	private CameraKRConManage() {

	}

	private HashMap<String, HiCamera> cameras = new HashMap<>();

	public void addCamera(String uId, HiCamera camera) {
		if (cameras.containsKey(uId)) {
			cameras.remove(uId);
		}
		cameras.put(uId, camera);
	}

	public void removeCamera(String uId) {
		if (cameras.containsKey(uId)) {
			cameras.remove(uId);
		}
	}

	public boolean getCameraStatus(String uId) {
		HiCamera camera = getCamera(uId);
		// 连接状态4表示已连接成功
		return camera != null && camera.getConnectState() == 4;
	}

	public HiCamera getCamera(String uId) {
		if (cameras.containsKey(uId)) {
			return cameras.get(uId);
		}
		return null;
	}
}
