package com.jh.common.bean;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jh.common.app.application.AppSystem;
import com.jh.common.appmanager.AppManager;
import com.jh.common.login.ILoginService;
import com.jh.common.update.AppValidSetting;
import com.jh.common.update.ClickUpdateTask;
import com.jh.net.JHHttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The signed-in (or anonymous) user's context as the login service returns it. The current one is
 * kept statically together with the login answer it came from; requests carry it URL-encoded in
 * the "ApplicationContext" header.
 */
public class ContextDTO {
	/** Thrown when there is no login context and none can be had. */
	public static class UnInitiateException extends RuntimeException {
		private static final long serialVersionUID = 1L;
	}

	/** Login service answer. */
	public static class ReturnInfo {
		private boolean IsSuccess;
		private String Message;
		private String StatusCode;
		private ContextDTO ContextDTO;
		private String OriginalUserId;

		/** The user's id in the shop's own account system, when the login answer carries it. */
		public String getOriginalUserId() {
			return OriginalUserId;
		}

		public boolean isIsSuccess() {
			return IsSuccess;
		}

		public String getMessage() {
			return Message;
		}

		public String getStatusCode() {
			return StatusCode;
		}

		public ContextDTO getContextDTO() {
			return ContextDTO;
		}

		public void setContextDTO(ContextDTO contextDTO) {
			ContextDTO = contextDTO;
		}
	}

	/** Thread on which getWebClient callers run the app validity check. */
	public static final Handler validateAppThreadHandler;
	static {
		HandlerThread thread = new HandlerThread("validateApp");
		thread.start();
		validateAppThreadHandler = new Handler(thread.getLooper());
	}

	private static ContextDTO instance;
	private static String originString;
	private static String encodedString;
	private static boolean contextError;
	private static boolean appValidated;

	private String LoginUserID;
	private String LoginUserCode;
	private String LoginUserName;
	private String LoginOrg;
	private String EmployeeId;
	private String SessionID;

	public static ContextDTO getInstance() {
		return instance;
	}

	public String getLoginUserID() {
		return LoginUserID;
	}

	public String getLoginUserCode() {
		return LoginUserCode;
	}

	public void setLoginUserCode(String loginUserCode) {
		LoginUserCode = loginUserCode;
	}

	public String getLoginOrg() {
		return LoginOrg;
	}

	public String getEmployeeId() {
		return EmployeeId;
	}

	/** The current user's id, "" without a context. */
	public static String getCurrentUserId() {
		return instance == null || instance.LoginUserID == null ? "" : instance.LoginUserID;
	}

	public static String getUserId() {
		return getCurrentUserId();
	}

	/** The current user's id; throws when there is no context. */
	public static String getCurrentUserIdWithEx() throws UnInitiateException {
		if (instance == null) {
			throw new UnInitiateException();
		}
		return getCurrentUserId();
	}

	/** The login account. */
	public static String getUserName() {
		return instance == null ? null : instance.LoginUserCode;
	}

	public static String getNickName() {
		return instance == null ? null : instance.LoginUserName;
	}

	public static String getCurrentSessionId() {
		return instance == null ? null : instance.SessionID;
	}

	/** The login answer that the current context came from. */
	public static String getOriginString() {
		return originString;
	}

	public static String getEncodedString() {
		return encodedString;
	}

	public static boolean contextInit() {
		return instance != null;
	}

	public static boolean hasContextString() {
		return !TextUtils.isEmpty(originString);
	}

	/** Whether the last login answer held no usable context. */
	public static boolean hasContextError() {
		return contextError;
	}

	public static boolean isSameContextString(String contextString) {
		return contextString != null && contextString.equals(originString);
	}

	public static void setFormalContext(String contextString) throws UnsupportedEncodingException {
		setContext(contextString);
	}

	public static void setAnonyContext(String contextString) throws UnsupportedEncodingException {
		setContext(contextString);
	}

	/** Restores the context from the login answer saved in the shared preferences. */
	public static void setSPContext(String contextString) throws UnsupportedEncodingException {
		setContext(contextString);
	}

	private static synchronized void setContext(String contextString) throws UnsupportedEncodingException {
		Gson gson = new Gson();
		ReturnInfo info = gson.fromJson(contextString, ReturnInfo.class);
		ContextDTO dto = info == null ? null : info.getContextDTO();
		contextError = dto == null;
		if (dto == null) {
			return;
		}
		instance = dto;
		originString = contextString;
		encodedString = URLEncoder.encode(gson.toJson(dto), "UTF-8");
	}

	public static synchronized void clearContext() {
		instance = null;
		originString = null;
		encodedString = null;
		contextError = false;
	}

	/** Logs in (or restores the saved login) when there is no context yet. */
	public static void validateLoginSession() throws UnInitiateException {
		ILoginService.getIntance().validateUserLoginBind();
		if (!hasContextString()) {
			throw new UnInitiateException();
		}
	}

	/** A client for the app's services, carrying the current context; logs in first if needed. */
	public static JHHttpClient getWebClient() throws UnInitiateException {
		if (!hasContextString()) {
			validateLoginSession();
		}
		final ContextDTO dto = instance;
		final Handler handler = new Handler(Looper.getMainLooper());
		final AppValidSetting appSet = new AppValidSetting(AppSystem.getInstance().getContext());
		validateAppThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					dto.validateApp(handler, appSet);
				} catch (UnInitiateException e) {
					e.printStackTrace();
				}
			}
		});
		return getNoValidateClient();
	}

	/** The same client without the app validity check. */
	public static JHHttpClient getNoValidateClient() throws UnInitiateException {
		if (!hasContextString()) {
			validateLoginSession();
		}
		JHHttpClient client = new JHHttpClient();
		client.setUserid(getCurrentUserId());
		client.addHeader("ApplicationContext", encodedString);
		return client;
	}

	/**
	 * Asks the server once per process whether this app is still valid and marks it valid or
	 * invalid on the handler's thread; without an answer, checkUpdateFailed decides.
	 */
	public void validateApp(Handler handler, final AppValidSetting appSet) throws UnInitiateException {
		synchronized (ContextDTO.class) {
			if (appValidated) {
				return;
			}
			appValidated = true;
		}
		final UpdateReponse info;
		try {
			info = ClickUpdateTask.getUpdateInfo(AppSystem.getInstance().getContext());
		} catch (RuntimeException e) {
			checkUpdateFailed(appSet, null, handler, e);
			return;
		}
		if (info == null || !info.isIsSuccess()) {
			checkUpdateFailed(appSet, info, handler, null);
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (info.getIsValidApp() == 0) {
					AppManager.getInstance().invalid();
				} else {
					AppManager.getInstance().revalid();
				}
			}
		});
	}

	/** Without a server answer, an app that the stored settings mark invalid stays invalid. */
	public void checkUpdateFailed(AppValidSetting appSet, UpdateReponse info, Handler handler, Exception e) {
		if (appSet.hasValid() && !appSet.isValid()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					AppManager.getInstance().invalid();
				}
			});
		}
	}
}
