/*
 * A process-wide singleton that caches per-component copy status, an overall copy status and a
 * copied app version in memory, in front of CopyStatusSharPreference. On a cache miss, reads fall
 * back to preferences. Saves update memory and preferences together.
 */
package com.pelmedor.cordova.cache;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;

import java.util.HashMap;

/**
 * 应用拷贝管理
 * 
 */
public class CopyStatusManager {

	/**
	 * 0 also means "not loaded", so a stored overall status of 0 is re-read from preferences on
	 * every call.
	 */
	private int allComCopyStatus = 0;
	private CopyStatusSharPreference sp;
	private static CopyStatusManager instance;
	private HashMap<String, Integer> statusMap;
	private String copyAppSersion;

	private CopyStatusManager() {
		sp = new CopyStatusSharPreference(AppSystem.getInstance().getContext());
		statusMap = new HashMap<String, Integer>();
	}

	public static CopyStatusManager getInstance() {
		if (instance == null) {
			synchronized (CopyStatusManager.class) {
				if (instance == null) {
					instance = new CopyStatusManager();
				}
			}
		}
		return instance;
	}

	public int getComCopyStatus(String comName) {
		if (statusMap.containsKey(comName)) {
			return statusMap.get(comName);
		} else {
			int status = sp.getComCopyStatus(comName);
			// -1 表示未保存过状态
			if (status == -1) {
				status = 0;
			} else {
				statusMap.put(comName, status);
			}
			return status;
		}
	}

	public void saveComCopyStatus(String comName, int status) {
		statusMap.put(comName, status);
		sp.saveComCopyStatus(comName, status);
	}

	public int getAllComCopyStatus() {
		if (allComCopyStatus == 0) {
			allComCopyStatus = sp.getAllComCopyStatus();
		}
		return allComCopyStatus;
	}

	public void saveAllComCopyStatus(int copyComStatus) {
		allComCopyStatus = copyComStatus;
		sp.saveAllComCopyStatus(copyComStatus);
	}

	public String getCopyAPPVersion() {
		// Null or empty means not loaded, so a missing stored version is re-read on every call.
		if (TextUtils.isEmpty(copyAppSersion)) {
			copyAppSersion = sp.getCopyAPPVersion();
		}
		return copyAppSersion;
	}

	public void saveCopyAPPVersion(String version) {
		copyAppSersion = version;
		sp.saveCopyAPPVersion(version);
	}

}
