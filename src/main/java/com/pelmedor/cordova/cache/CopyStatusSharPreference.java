/*
 * Persists copy status in the private "jhcordovaupdatestatus" preferences file. It stores one int
 * per component under "comStatus" plus the component name, plus an overall status and an app
 * version string. Every save commits synchronously.
 */
package com.pelmedor.cordova.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 组件拷贝状态数据存取类 
 * 
 */
public class CopyStatusSharPreference {

	private SharedPreferences sp;
	private String FILE_STATUS = "jhcordovaupdatestatus";
	private String KEY_STATUS = "comStatus";
	private String KEY_APPVERSION = "appversion";
	private String KEY_ALLSTATUS = "allComStatus";
	

	public CopyStatusSharPreference(Context context) {
		sp = context.getSharedPreferences(FILE_STATUS, Context.MODE_PRIVATE);
	}

	public int getComCopyStatus(String comName) {
		// Returns -1 when nothing is stored for the component. CopyStatusManager maps -1 to 0.
		return sp.getInt(KEY_STATUS + comName, -1);
	}

	public void saveComCopyStatus(String comName, int status) {
		Editor edt = sp.edit();
		edt.putInt(KEY_STATUS + comName, status);
		edt.commit();
	}
	
	public int getAllComCopyStatus() {
		// Defaults to 0 when the overall status has never been saved.
		return sp.getInt(KEY_ALLSTATUS, 0);
	}

	public void saveAllComCopyStatus(int status) {
		Editor edt = sp.edit();
		edt.putInt(KEY_ALLSTATUS, status);
		edt.commit();
	}
	
	public String getCopyAPPVersion(){
		// Null when no version has been saved.
		return sp.getString(KEY_APPVERSION, null);
	}
	
	public void saveCopyAPPVersion(String version){
		Editor edt = sp.edit();
		edt.putString(KEY_APPVERSION, version);
		edt.commit();
	}
}
