/*
 * Fetches version data from the server and turns it into app validity and update actions. doTask
 * stores the response in updateinfo and the result of the overridable shouldUpdate in hasNotify.
 * success reads both fields, so it depends on doTask having run first. In success, getIsValidApp()
 * of 0 invalidates the app through AppManager and any other value revalidates it. Then 2 leads to
 * forceUpdate and 1 to normalUpdate, or to noUpdate when nothing is pending; in this base class
 * only forceUpdate does anything.
 */
package com.jh.common.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.common.about.service.AboutService;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.application.JHApplication;
import com.jh.common.appmanager.AppManager;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.UpdateReponse;
import com.jh.common.bean.UpdateReq;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.exception.JHException;
import com.jh.utils.NetUtils;

public class ClickUpdateTask extends BaseTask{
	
	protected Context context;
	/**
	 * Result of shouldUpdate from the last doTask; hasUpdate returns it.
	 */
	private boolean hasNotify = false;
	protected UpdateReponse updateinfo;
	private boolean isValid = true;
	
	@Override
	public Context getContext() {
		return context;
	}
	public ClickUpdateTask(Context context){
		this.context = context;
	}
	public UpdateReponse getUpdateinfo() {
		return updateinfo;
	}
	
	public boolean hasUpdate(){
		return hasNotify;
	}

	protected boolean shouldUpdate() {
		// Base rule: any successful response with a new version counts, with no time or once-a-day
		// limit.
		return updateinfo != null && updateinfo.isIsSuccess() && updateinfo.getNewVersion() != null;
	}
	public boolean isValid() {
		return isValid;
	}
	
	private UpdateReponse getUpdate() {
		return getUpdateInfo(context);
	}
	/**
	 * Static so the request can be made with only a Context.
	 */
	public static UpdateReponse getUpdateInfo(Context context){
		
		UpdateReq updateReq = new UpdateReq();
		updateReq.setAppId(AppSystem.getInstance().getAppId());
		updateReq.setHostType(String.valueOf(1));
		PackageManager pManager;
		pManager = context.getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = pManager.getPackageInfo(context.getPackageName(),
					0);
			String appversion = "" + packageInfo.versionCode;
			updateReq.setCurrentVersion(appversion);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		updateReq.setSystemVersion(android.os.Build.VERSION.RELEASE);
		String networkType = NetUtils.getCurrentNetType(context);
		if (TextUtils.isEmpty(networkType)) {
			// An empty network type is sent as "0".
			networkType = String.valueOf(0);
		}
		updateReq.setNetworkType(networkType);
		updateReq.setPhoneModel(android.os.Build.MANUFACTURER + "_"+ android.os.Build.MODEL);
		updateReq.setUserId(ContextDTO.getUserId());

		AboutService service = new AboutService();
		return service.getVersion(updateReq);
	}
	
	@Override
	public void doTask() throws JHException {
		updateinfo = getUpdate();
		hasNotify = shouldUpdate();
		
	}

	@Override
	public void fail(JHException e) {
		super.fail(e);
	}

	@Override
	public void fail(String errorMessage) {
		AppValidSetting appSet = new AppValidSetting(AppSystem.getInstance()
				.getContext());
		// On failure, validity changes only when a stored setting exists and marks the app
		// invalid; otherwise nothing happens.
		if (appSet.hasValid()) {
			if (!appSet.isValid()) {

				AppManager.getInstance()
						.invalid();
			}
		}
	}

	@Override
	public void success() {
		AppValidSetting appSet = new AppValidSetting(AppSystem.getInstance()
				.getContext());
		// With no stored setting and no response, the app state is left as it is.
		if (!appSet.hasValid()) {
			if (updateinfo != null) {
				if(updateinfo.getIsValidApp() == 0){
					AppManager.getInstance().invalid();
				}else{
					AppManager.getInstance().revalid();
				}
			}
		} else {
			if (!appSet.isValid()) {
				// A stored invalid state with no response keeps the app invalid.
				if (updateinfo == null) {
					AppManager.getInstance().invalid();
				} else {
					if(updateinfo.getIsValidApp() == 0){
						AppManager.getInstance().invalid();
					}else{
						AppManager.getInstance().revalid();
					}
				}
				
			} else {
				if (updateinfo != null) {
					if(updateinfo.getIsValidApp() == 0){
						AppManager.getInstance().invalid();
					}else{
						AppManager.getInstance().revalid();
					}
				}
			}

		}
		// A response with getIsValidApp() of 0 stops here after invalidation, with no update
		// handling.
		if (updateinfo != null && updateinfo.getIsValidApp() != 0) {
			if (updateinfo.getIsValidApp() == 2) {
				if (hasUpdate()) {
					forceUpdate();
				} else {
					noUpdate();
				}

			} else if (updateinfo.getIsValidApp() == 1) {
				if (hasUpdate()) {
					normalUpdate();
				} else {
					SharedPreferencesUtil.getInstance().hasUpadaeMes(false);
					noUpdate();
				}
			}
		}
	}
	
	public void forceUpdate() {
		// Sets a global forced-update flag; AutoCheckUpdateTask replaces this with a sticky event.
		JHApplication.UpdateFlag = 2;
	}

	public void noUpdate() {

	}
	
	public void normalUpdate() {
		
	}
	
}
