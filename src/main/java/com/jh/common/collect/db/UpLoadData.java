/*
 * Reacts to login callbacks by queueing two background tasks. One uploads a device-information
 * record until that upload succeeds. The other records app information in the local collect
 * database when the app version changes, then asks that database helper to check for pending app
 * uploads. Both tasks build records with the same layout: an item-specific part set as ai, and a
 * common part set as bi that carries the app id, instance id, record time, user id and message id.
 * Logout and login-cancel do nothing.
 */
package com.jh.common.collect.db;

import android.os.Build;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.taskcontrol.task.DelayTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.collect.CollectConfig;
import com.jh.common.collect.CollectService;
import com.jh.common.collect.db.task.bean.CollectUpLoadContentBase;
import com.jh.common.collect.db.task.bean.appinfo.UpLoadDataForAPPContentAi;
import com.jh.common.collect.db.task.bean.appinfo.UpLoadDataForAPPContentBody;
import com.jh.common.collect.db.task.bean.equipmentinfo.UpLoadDataForEquipmentContentAi;
import com.jh.common.collect.db.task.bean.equipmentinfo.UpLoadDataForEquipmentContentBody;
import com.jh.common.hardware.HardwareInfo;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginAPPTypeManager;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.common.login.callback.LoginCallback;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class UpLoadData implements LoginCallback {

	/**
	 * Held in a field, so every login queues this same task object, and its mLoginDOs list carries
	 * over from one run to the next.
	 */
	private JHBaseTask uploadDeviceInfo = new DelayTask() {
		List<UpLoadDataForEquipmentContentBody> mLoginDOs;

		@Override
		public void doTask() throws JHException {
			try {
				String intanceId = CollectConfig.getInstanceId();

				// Skips all work once the device flag is set. The flag is set only after an upload
				// call returns, so a failed or skipped upload is tried again on a later login.
				if (!CollectConfig.hasUploadDevice()) {
					// If this returns a list, that list is uploaded as it is and no fresh record
					// is built.
					mLoginDOs = CollectConfig.getEquipmentInfo();

					if (mLoginDOs != null) {
						// 上传设备信息
						CollectService.uploadDataForEquipment(mLoginDOs);
						CollectConfig.setDeviceFlag();
					} else {

						// Builds a new record from the current instance id and the user id stored
						// in the session.
						UpLoadDataForEquipmentContentBody equipmentInfo = getDeviceInfo(intanceId);

						mLoginDOs = new ArrayList<UpLoadDataForEquipmentContentBody>();

						mLoginDOs.add(equipmentInfo);

						// If the stored session gives no user id, nothing is uploaded and the flag
						// stays unset, so the record is rebuilt on the next run.
						if (!TextUtils.isEmpty(equipmentInfo.getBi().getUserid())) {// 上传设备信息
							CollectService.uploadDataForEquipment(mLoginDOs);
							CollectConfig.setDeviceFlag();
						}
					}
				}
			} catch (JHException e) {
				// 上传失败时保存设备信息
				if (mLoginDOs != null) {
					// Any JHException from the calls above ends up here. Whatever list the field
					// holds is passed to saveEquipmentInfo; if the field is null, nothing is
					// saved.
					CollectConfig.saveEquipmentInfo(mLoginDOs);
				}
			}
		}
	};

	@Override
	public void login(String userId, boolean isAnon) {

		// Both tasks are queued on every login, anonymous or not; only the app-type reset depends
		// on isAnon.
		JHTaskExecutor.getInstance().addTask(uploadDeviceInfo);

		saveAppInfo();

		if (!isAnon) {
			LoginAPPTypeManager.getInstance().saveAppType(null);
		}
	}

	/**
	 * app更新保存app信息
	 */
	public UpLoadDataForAPPContentBody getAppInfo(String intanceId) {

		UpLoadDataForAPPContentBody lBody = new UpLoadDataForAPPContentBody();

		CollectUpLoadContentBase cb = new CollectUpLoadContentBase();
		UpLoadDataForAPPContentAi ai = new UpLoadDataForAPPContentAi();

		ai.setAppversion(AppSystem.getInstance().getVersionName());// 应用版本
		ai.setAppsource(AppSystem.getInstance().getAppSource());// 应用来源
		// The component library version is always sent as an empty string.
		ai.setAppcomlibversion("");// 组件库版本
		lBody.setAi(ai);

		cb.setAppid(AppSystem.getInstance().getAppId());// APP唯一标识
		cb.setSessionid(intanceId);// 实例标识
		String recoredtime = "" + System.currentTimeMillis();
		cb.setRecoredtime(recoredtime);// 记录时间
		// Unlike the device record, this user id comes from the login service rather than from the
		// stored session.
		String userid = ILoginService.getIntance().getLoginUserId();
		cb.setUserid(userid);// 获取用户唯一标识

		// The real user id equals userid only for a logged-in user and is empty otherwise, so
		// userid alone does not show whether the user is logged in.
		if (ILoginService.getIntance().isUserLogin()) {// 获取真实用户id
			cb.setRealuserid(userid);
		} else {
			cb.setRealuserid("");
		}

		// The message id is the user id followed by the record time. For example, user u1 at 1000
		// ms gives u11000; an empty user id leaves only the time.
		cb.setMsgid(userid + recoredtime);

		lBody.setBi(cb);

		return lBody;
	}

	private UpLoadDataForEquipmentContentBody getDeviceInfo(String intanceId) {
		UpLoadDataForEquipmentContentBody lBody = new UpLoadDataForEquipmentContentBody();

		CollectUpLoadContentBase cb = new CollectUpLoadContentBase();
		UpLoadDataForEquipmentContentAi ai = new UpLoadDataForEquipmentContentAi();

		HardwareInfo hardWare = new HardwareInfo(AppSystem.getInstance().getContext());

		ai.setEquipmentmodels(Build.MODEL);// 设备型号
		ai.setEquipmentos("android");// 设备操作系统
		ai.setEquipmentscreenresolution(hardWare.getScreenResolution());// 设备屏幕分辨率
		ai.setEquipmentosversion(Build.VERSION.RELEASE);// 设备操作系统版本
		ai.setEquipmentser(hardWare.getDeviceId());// 设备序列号
		ai.setMacaddress(hardWare.getMacAddress());// mac地址
		ai.setIp(CollectService.getIPAddress());// IP地址
		lBody.setAi(ai);

		cb.setAppid(AppSystem.getInstance().getAppId());// APP唯一标识
		cb.setSessionid(intanceId);// 实例标识
		String recoredtime = "" + System.currentTimeMillis();
		cb.setRecoredtime(recoredtime);// 记录时间
		String userid = getLastUserId();
		cb.setUserid(userid);// 获取用户唯一标识

		if (ILoginService.getIntance().isUserLogin()) {// 获取真实用户id
			cb.setRealuserid(userid);
		} else {
			cb.setRealuserid("");
		}

		cb.setMsgid(userid + recoredtime);

		lBody.setBi(cb);
		return lBody;
	}

	/**
	 * Returns an empty string when no session is stored or the stored session is empty. Otherwise
	 * it parses the session JSON into ContextDTO.ReturnInfo, calls getContextDTO on the result,
	 * and returns ContextDTO.getUserId().
	 */
	public String getLastUserId() {
		String orignStr = SharedPreferencesUtil.getInstance().getSession();
		if (orignStr != null && !orignStr.equals("")) {
			// The parse result is not kept; the returned id is read from ContextDTO's static
			// getter after parsing.
			GsonUtil.parseMessage(orignStr, ContextDTO.ReturnInfo.class).getContextDTO();
			return ContextDTO.getUserId();
		}
		return "";
	}

	@Override
	public void logout(String userId) {
	}

	@Override
	public void loginCancel() {
	}

	private void saveAppInfo() {
		JHBaseTask uploadAppInfo = new DelayTask() {

			@Override
			public void doTask() throws JHException {
				CollectDBHelper lCollectDBHelper = CollectDBHelper.getInstance(AppSystem.getInstance().getContext());
				String intanceId = CollectConfig.getInstanceId();

				// 判断APP是否本地有过版本
				if (TextUtils.isEmpty(CollectConfig.getPreviousVersion())) {
					CollectConfig.savePreviousVersion(AppSystem.getInstance().getVersionCode());
					lCollectDBHelper.insertAppInfo(getAppInfo(intanceId));
				} else { // 存在，判断是否与本地版本一致
					String versionCode = CollectConfig.getPreviousVersion();

					// 本地版本与现版本不一致，替换现版本
					if (!versionCode.equalsIgnoreCase(AppSystem.getInstance().getVersionCode())) {
						CollectConfig.savePreviousVersion(AppSystem.getInstance().getVersionCode());
						lCollectDBHelper.insertAppInfo(getAppInfo(intanceId));
					}
				}

				// Runs after every check, whether or not a record was inserted.
				lCollectDBHelper.checkUploadForApp();
			}
		};

		JHTaskExecutor.getInstance().addTask(uploadAppInfo);
	}
}
