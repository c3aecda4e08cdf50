package com.jh.common.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;

/**
 * 登录用户的身份（2为组织用户）、所在组织和组织创建者。保存在SharedPreferencesUtil.IDENTITY中，
 * 退出登录时身份重置为-1，之后第一次取时向服务端查询。
 */
public class LoginAPPTypeManager {
	private static final String EMPTY_ID = "00000000-0000-0000-0000-000000000000";
	private static LoginAPPTypeManager instance;

	private static class UserIdentity {
		private int Identity;
		private String OrgId;
		private String OrgCreatorId;
	}

	public static synchronized LoginAPPTypeManager getInstance() {
		if (instance == null) {
			instance = new LoginAPPTypeManager();
		}
		return instance;
	}

	public void getUserIdentity(final LoginAppTypeCallBack callBack) {
		SharedPreferences sp = AppSystem.getInstance().getContext()
				.getSharedPreferences(SharedPreferencesUtil.IDENTITY, Context.MODE_PRIVATE);
		int identity = sp.getInt("identity", -1);
		if (identity != -1) {
			callBack.apptype(identity, sp.getString("orgId", EMPTY_ID), sp.getString("orgCreatroId", ""));
		} else if (Looper.myLooper() != Looper.getMainLooper()) {
			// 在调用者的任务中（工作线程）：就在此线程查询并回调，回调抛出的异常由调用者的任务报告
			BaseTask task = identityTask(callBack);
			try {
				task.doTask();
			} catch (JHException e) {
				task.fail(e);
				return;
			}
			task.success();
		} else {
			saveAppType(callBack);
		}
	}

	/**
	 * 已保存的组织Id，未保存时为空Id；不查询服务端
	 */
	public String getOrgId() {
		return AppSystem.getInstance().getContext()
				.getSharedPreferences(SharedPreferencesUtil.IDENTITY, Context.MODE_PRIVATE).getString("orgId", EMPTY_ID);
	}

	/**
	 * 已保存的身份（2为组织用户），未保存时为-1；不查询服务端
	 */
	public int getUserIdentitySync() {
		return AppSystem.getInstance().getContext()
				.getSharedPreferences(SharedPreferencesUtil.IDENTITY, Context.MODE_PRIVATE).getInt("identity", -1);
	}

	/**
	 * 向服务端查询当前用户的身份并保存，完成后回调callBack（可为null）
	 */
	public void saveAppType(final LoginAppTypeCallBack callBack) {
		ConcurrenceExcutor.getInstance().appendTask(identityTask(callBack));
	}

	private BaseTask identityTask(final LoginAppTypeCallBack callBack) {
		return new BaseTask() {
			private UserIdentity result;

			@Override
			public void doTask() throws JHException {
				String url = AddressConfig.getInstance().getAddress("EBCAddress")
						+ "Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/GetUserIdentity";
				String req = "{\"userId\":\"" + ContextDTO.getCurrentUserId() + "\",\"appId\":\""
						+ AppSystem.getInstance().getAppId() + "\"}";
				try {
					result = GsonUtil.parseMessage(ContextDTO.getWebClient().request(url, req), UserIdentity.class);
				} catch (ContextDTO.UnInitiateException e) {
					throw new JHException(e);
				}
				if (result == null) {
					throw new JHException();
				}
			}

			@Override
			public void success() {
				SharedPreferencesUtil su = SharedPreferencesUtil.getInstance();
				su.saveUserIdentity(result.Identity);
				su.saveOrgId(result.OrgId);
				su.saveOrgCreateId(result.OrgCreatorId);
				if (callBack != null) {
					callBack.apptype(result.Identity, result.OrgId, result.OrgCreatorId);
				}
			}

			@Override
			public void fail(String errorMessage) {
				if (callBack != null) {
					callBack.apptype(-1, EMPTY_ID, "");
				}
			}
		};
	}
}
