package com.jh.publiccontact.util;

import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.callback.ITaskCallBack;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;

/**
 * Asks the contact server for the signed-in user's customer service status, and keeps the scene
 * that it names as the user's scene (AdvertiseSetting.getUserSceneType). The call back, when
 * given, gets the scene or the error.
 */
public class GetUserStatusTaskUtil {
	private static GetUserStatusTaskUtil instance;

	public static synchronized GetUserStatusTaskUtil getInstance() {
		if (instance == null) {
			instance = new GetUserStatusTaskUtil();
		}
		return instance;
	}

	public static String getUserStatusURL() {
		return AddressConfig.getInstance().getAddress("CCPAPIAddress")
				+ "Pelmedor.AMP.CCP.SV.ContactSV.svc/GetUserStatus";
	}

	public void execute(final ITaskCallBack callBack) {
		final String userId = ContextDTO.getCurrentUserId();
		if (TextUtils.isEmpty(userId)) {
			return;
		}
		ConcurrenceExcutor.getInstance().appendTask(new BaseTask() {
			private ResUserStatus status;

			@Override
			public void doTask() throws JHException {
				try {
					String result = ContextDTO.getWebClient().request(getUserStatusURL(),
							"{\"userId\":\"" + userId + "\",\"appId\":\"" + AppSystem.getInstance().getAppId() + "\"}");
					status = GsonUtil.fromJson(result, ResUserStatus.class);
				} catch (ContextDTO.UnInitiateException e) {
					throw new JHException(e);
				}
				if (status == null) {
					throw new JHException("no user status");
				}
			}

			@Override
			public void success() {
				AdvertiseSetting.getInstance().setUserSceneType(userId, status.SceneType);
				if (callBack != null) {
					callBack.success(status.SceneType);
				}
			}

			@Override
			public void fail(String errorMessage) {
				if (callBack != null) {
					callBack.fail(errorMessage);
				}
			}
		});
	}

	static class ResUserStatus {
		String SceneType;
	}
}
