/*
 * Runs the app's login session as a lazily created singleton: formal logins (account and password,
 * validation code, activation request), anonymous logins that reuse stored anonymous credentials
 * or register a device-derived account, relogin and logout. Each login path builds a JSON request
 * and sends it through the private five-argument login. That method posts it with JHHttpClient,
 * stores the returned context in ContextDTO and saves credentials through SharedPreferencesUtil.
 * Asynchronous login work goes through executeLogin, which keeps one LoginTask chain on a
 * single-thread executor and holds only the newest pending task. Results go out as local
 * broadcasts carrying a status code and tempUserId. Instances should come from getIntance, which
 * loads the context and cached credentials.
 */
package com.jh.common.login;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.application.JHApplication;
import com.jh.common.app.util.Md5Util;
import com.jh.common.application.PublicApplication;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.ModifyPassword;
import com.jh.common.bean.UpdatePassword;
import com.jh.common.collect.CollectConfig;
import com.jh.common.collect.db.CollectDBHelper;
import com.jh.common.collect.db.task.bean.CollectUpLoadContentBase;
import com.jh.common.collect.db.task.bean.userinfo.UpLoadDataForLoginContentAi;
import com.jh.common.collect.db.task.bean.userinfo.UpLoadDataForLoginContentBody;
import com.jh.common.hardware.HardwareInfo;
import com.jh.common.login.bean.ActivationUserReq;
import com.jh.common.login.bean.LoginTokenRequest;
import com.jh.common.login.event.LogoutReAnonymousLoginEvent;
import com.jh.common.messagecenter.protocal.SocketApi;
import com.jh.common.utils.AESUtils;
import com.jh.common.utils.CookieUtil;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.JHIOException;
import com.jh.net.JHPermissionException;
import com.jh.net.NetStatus;
import com.jh.userinfo.GetBasicUserInfo;
import com.jh.userinfo.GetExtendInfo;
import com.jh.userinfo.UserInfoController;
import com.jh.util.Base64Util;
import com.jh.util.GUID;
import com.jh.util.GsonUtil;
import com.jh.utils.BusinessUtil;
import com.jh.utils.LocalDataCacheUtil;
import com.jh.utils.PublicUrls;
import com.jh.utils.YJViewUtils;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;
import com.tallelin.logincomponentinterface.interfaces.ICPlusLogout;
import com.pelmedor.commonlib.R;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ILoginService {

	/**
	 * Set true while the relogin task's doTask runs and cleared in its success or fail; reLogin
	 * polls it once a second before queuing another relogin.
	 */
	private volatile boolean running;
	/**
	 * Status codes sent in the broadcast extra "login_content"; AnonymousLoginTask.fail also sends
	 * the bare value 5.
	 */
	public static final int LOGIN_CANCEL = -10;
	/**
	 * 账号密码登录或者一键登录
	 */
	public static final int FORMAL_LOGIN = 1;
	/**
	 * 退出登录
	 */
	public static final int LOGOUT = 2;
	/**
	 * 匿名登录
	 */
	public static final int ANONYMOUS_LOGIN = 3;
	/**
	 * 切换登录
	 */
	public static final int CHANGE_USER = 4;
	/**
	 * Created by initService; its context and credential fields are filled on the first getIntance
	 * call.
	 */
	private static ILoginService service;
	private Context context;
	/**
	 * Cached credentials: loaded from preferences in getIntance, replaced after a successful
	 * login, and written back by updateLocalStorage.
	 */
	private String account;
	private String password;
	private String anonymous_account;
	private String anonymous_password;
	/**
	 * Extra key under which tempUserId travels in every login broadcast.
	 */
	public static String TEMPUSERID = "tempUserId";
	/**
	 * Set by reAnonymousLogin, read by the next sendBroadCast, then cleared, so only one broadcast
	 * carries it.
	 */
	private String tempUserId;

	/**
	 * Listeners run in registration order when the logout task succeeds or fails; add and remove
	 * lock the same list the logout task locks while iterating.
	 */
	public void registerLogoutListener(DoAfterLogout doAfterLogout) {
		synchronized (doAfterLogouts) {
			doAfterLogouts.add(doAfterLogout);
		}
	}

	public void unregisterLogoutListener(DoAfterLogout doAfterLogout) {
		synchronized (doAfterLogouts) {
			doAfterLogouts.remove(doAfterLogout);
		}
	}

	/**
	 * Prefers the live context's user name and falls back to the stored one when it is empty.
	 */
	public String getLoginUserName() {
		String username = ContextDTO.getUserName();
		if (TextUtils.isEmpty(username)) {
			username = SharedPreferencesUtil.getInstance().getUserName();
		}
		return username;
	}

	/**
	 * Falls back to the stored user name, not a stored nick name, when the context has no nick
	 * name.
	 */
	public String getLoginNickName() {
		String username = ContextDTO.getNickName();
		if (TextUtils.isEmpty(username)) {
			username = SharedPreferencesUtil.getInstance().getUserName();
		}
		return username;
	}

	/**
	 * In a non-default process the answer comes from the PublicApplication's lService, where "1"
	 * means logged in; otherwise from the stored login tag. Any exception, such as a null context
	 * or a failed cast, yields false.
	 */
	public boolean isUserLogin() {
		boolean isLogin =false;
		try {
			if (!((JHApplication) context).defaultProcess) {
				String status = ((PublicApplication) context).lService.isUserLogin();
				if (!TextUtils.isEmpty(status) && status.equals("1")) {
					isLogin = true;
				}

			} else {
				isLogin = SharedPreferencesUtil.getInstance().isLogin();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isLogin;
	}
	
	public String getLoginUserId() {
		return ContextDTO.getCurrentUserId();
	}

	/**
	 * Returns true when updateLocalStorage completes and false when it throws; the stored session
	 * comes from ContextDTO, not from the argument.
	 */
	private boolean updateUserSession(String session) {
		boolean isSuccess = false;
		try {
			updateLocalStorage();
			isSuccess = true;
		} catch (Exception e) {
			isSuccess = false;
		}

		return isSuccess;
	}

	/**
	 * The formal account wins when non-empty; otherwise the anonymous account is returned, which
	 * may itself be null or empty.
	 */
	public String getCurrentAccount() {
		return TextUtils.isEmpty(account) ? anonymous_account : account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * The saved session is ContextDTO's origin string, the raw context text from the latest
	 * successful login.
	 */
	private void updateLocalStorage() {
		SharedPreferencesUtil su = SharedPreferencesUtil.getInstance();
		su.saveAnonymousRegisterAccount(anonymous_account);
		su.saveAnonymousRegisterPass(anonymous_password);
		su.saveAccount(account);
		su.savePassword(password);
		su.saveSession(ContextDTO.getOriginString());
	}
	
	/**
	 * Writes a record only when user data collection is enabled; the record is built by
	 * initUserInfo from the current context.
	 */
	private void saveUserLoginInfo() {
		if (CollectConfig.isUserDataCollectionEnabled()) {
			UpLoadDataForLoginContentBody userInfo = initUserInfo();
			// 向本地数据库插入当前用户的信息
			CollectDBHelper.getInstance(context).insertUserInfo(
					userInfo);
		}
	}
	
	/**
	 * The message id is the user id followed by the millisecond timestamp. For example, user "u1"
	 * at 1700000000000 gives "u11700000000000". realuserid is filled only when isUserLogin reports
	 * a formal login.
	 */
	private UpLoadDataForLoginContentBody initUserInfo(){
		UpLoadDataForLoginContentBody body = new UpLoadDataForLoginContentBody();
		CollectUpLoadContentBase base = new CollectUpLoadContentBase();
		UpLoadDataForLoginContentAi contentai = new UpLoadDataForLoginContentAi();
		HardwareInfo hardWare = new HardwareInfo(context);
		contentai.setNettype(hardWare.getNetType());
		contentai.setIuaccount(ContextDTO.getUserName());
		body.setAi(contentai);
		base.setAppid(AppSystem.getInstance().getAppId());
		base.setSessionid(CollectConfig.getInstanceId());
		String recoredtime = System.currentTimeMillis() + "";
		base.setRecoredtime(recoredtime);
		String userid = getLastUserId();
		base.setUserid(userid);
		if (getIntance().isUserLogin()) {
			base.setRealuserid(userid);
		} else {
			base.setRealuserid(null);
		}
		base.setMsgid(userid + recoredtime);
		body.setBi(base);
		return body;
	}

	/**
	 * With no stored session, it logs in anonymously if both cached anonymous values are longer
	 * than one character. If they are not and either formal value is that short, it registers a
	 * new anonymous account. Otherwise it does nothing. A stored session that differs from the
	 * live context is loaded and saved again. A failed anonymous login only clears the cached
	 * anonymous pair. Any other exception, including a null cached field, also clears it and
	 * becomes UnInitiateException.
	 */
	public synchronized void validateUserLoginBind()
			throws ContextDTO.UnInitiateException {
		try {
			String session = SharedPreferencesUtil.getInstance().getSession();
			if (TextUtils.isEmpty(session)) {
				if (anonymous_account.length() > 1
						&& anonymous_password.length() > 1) {
					try {
						login(context, anonymous_account, anonymous_password,
								true);
					} catch (JHException e) {
						// 匿名登录失败时清空匿名账号
						anonymous_account = "";
						anonymous_password = "";
					}
				} else if (account.length() <= 1 || password.length() <= 1) {
					anonymousRegisterLoginBind();
				}
			} else if (!ContextDTO.isSameContextString(session)) {
				ContextDTO.setSPContext(session);
				updateUserSession(session);
			}
		} catch (Exception e) {
			anonymous_account = "";
			anonymous_password = "";
			e.printStackTrace();
			throw new ContextDTO.UnInitiateException();
		}

	}
	
	/**
	 * Called with three empty strings to wipe the stored anonymous identity after a failed
	 * registration.
	 */
	private void saveAnnoInfo(String userid,String an_ac,String an_pw){
		SharedPreferencesUtil.getInstance().saveAnonymousUserId(userid);
		SharedPreferencesUtil.getInstance().saveAnonymousRegisterAccount(an_ac);
		SharedPreferencesUtil.getInstance().saveAnonymousRegisterPass(an_pw);
	}

	/**
	 * Calls getDeviceId twice and maps a null id to an empty string, so callers always get a
	 * concatenable value.
	 */
	private String getDeviceId() {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId() == null ? "" : tm.getDeviceId();
	}

	/**
	 * Returns true when the password is unusable: empty, shorter than 6 or longer than 16. For
	 * example "abc" gives true and "abcdef" gives false.
	 */
	public boolean validatePasswordFormat(String password) {
		return TextUtils.isEmpty(password) || password.length() < 6
				|| password.length() > 16;
	}

	/**
	 * Reads the live context's user name, not the cached account field set by setAccount.
	 */
	public String getAccount() {
		return ContextDTO.getUserName();
	}

	public String getPassword() {
		return password;
	}

	/**
	 * When the context has no user id, parses the stored session JSON and reads LoginUserID;
	 * returns "" when no session is stored either.
	 */
	public String getLastUserId() {
		String userId = ContextDTO.getCurrentUserId();
		if (userId == null || userId.equals("")) {
			String orignStr = SharedPreferencesUtil.getInstance().getSession();
			if (orignStr != null && !orignStr.equals("")) {
				userId = GsonUtil.parseMessage(orignStr,
						ContextDTO.ReturnInfo.class).getContextDTO()
						.getLoginUserID();
			} else {
				userId = "";
			}
		}
		return userId;
	}

	/**
	 * These four senders differ only in the status code passed to sendBroadCast.
	 */
	public void sendFormalLogin(Context context) {
		sendBroadCast(context, ILoginService.FORMAL_LOGIN);
	}

	public void sendAnonymousLogin(Context context) {
		sendBroadCast(context, ILoginService.ANONYMOUS_LOGIN);
	}

	public void sendLogout(Context context) {
		sendBroadCast(context, ILoginService.LOGOUT);
	}

	public void sendChangeUser(Context context) {
		sendBroadCast(context, ILoginService.CHANGE_USER);
	}

	public void sendLoginCancel(Context context) {
		sendBroadCast(context, ILoginService.LOGIN_CANCEL);
	}

	/**
	 * Uses LocalBroadcastManager, so only receivers in this app's process see action
	 * "com.jh.login.broadcast".
	 */
	private void sendBroadCast(Context context, int status) {
		LocalBroadcastManager localbroadcastmanager = LocalBroadcastManager
				.getInstance(context);
		Intent intent = new android.content.Intent("com.jh.login.broadcast");
		intent.putExtra(TEMPUSERID, tempUserId);
		intent.putExtra("login_content", status);
		localbroadcastmanager.sendBroadcast(intent);
		// 用完把值清空，避免影响下一次广播取值
		tempUserId = null;
	}

	/**
	 * Double-checked creation under the class lock, so concurrent first calls build one instance.
	 */
	private static void initService() {
		if (service == null) {
			synchronized (ILoginService.class) {
				if (service == null) {
					service = new ILoginService();
				}
			}
		}
	}

	/**
	 * Locks on the instance while filling context and credentials, so only the first caller with a
	 * null context loads them.
	 */
	public static ILoginService getIntance() {
		initService();
		if (service.context == null) {
			synchronized (service) {
				if (service.context == null) {
					SharedPreferencesUtil su = SharedPreferencesUtil
							.getInstance();
					service.context = AppSystem.getInstance().getContext()
							.getApplicationContext();
					service.account = su.getAccount();
					service.password = su.getPassword();
					service.anonymous_account = su
							.getAnonymousRegisterAccout();
					service.anonymous_password = su.getAnonymousRegisterPass();
				}
			}
		}
		return service;
	}

	/**
	 * Single-thread executor that runs the LoginTask chain; isRunning marks whether a chain is
	 * active.
	 */
	private ConcurrenceExcutor loginExcutor = new ConcurrenceExcutor(1);
	private volatile boolean isRunning = false;

	/**
	 * When a chain is already running, the task is only recorded in currentLoginTask, and the
	 * running LoginTask starts it when it ends. Only the newest waiting task survives: if A runs
	 * and B then C arrive, B is dropped and C runs after A.
	 */
	public void executeLogin(BaseTask baseTask) {
		synchronized (loginExcutor) {
			currentLoginTask = baseTask;
			if (!isRunning) {
				isRunning = true;
				loginExcutor.executeTaskIfNotExist(new LoginTask(baseTask));
			}
		}
	}
	
	//isAn 是否是匿名登录
	private synchronized String login(Context context, String username,
			String password, boolean isAn) throws JHException {
		// The YJ component path builds {"dto":{Account,Password,AppId,AccountType}} with escaped
		// strings, where AccountType is 1 for anonymous and 0 for formal. Other apps use
		// getPeopleLoginReq. Both paths end in the shared network login.
		String resultString = null;
		if(YJViewUtils.isYJComponent()){
			StringBuilder request = new StringBuilder();
			request.append("{\"dto\":{\"Account\":\"");
			request.append(escapeJson(username));
			request.append("\",\"Password\":\"");
			request.append(escapeJson(password));
			request.append("\",\"AppId\":\"");
			request.append(AppSystem.getInstance().getAppId());
			request.append("\",\"AccountType\":");
			if (isAn) {
				request.append("1");
			} else {
				request.append("0");
			}
			request.append("}}");
			String req = request.toString();
			resultString = login(context, req, username, password, isAn);
		}else{
			String req=getPeopleLoginReq(username, password, isAn);
			resultString = login(context, req, username, password, isAn);
		}
		return resultString;

	}

	/**
	 * Anonymous requests use the plain dto JSON without escaping. Formal requests AES-encrypt
	 * account and password, add the time in seconds and the app id, and add code, the MD5 of
	 * "time=<seconds>&jhappsecret=<secret>". For example, time 1700000000 is hashed as
	 * "time=1700000000&jhappsecret=" plus the stored secret.
	 */
	private String getPeopleLoginReq(String username, String password,
			boolean isAn) {
		if(isAn){
			StringBuilder request = new StringBuilder();
			request.append("{\"dto\":{\"Account\":\"");
			request.append(username);
			request.append("\",\"Password\":\"");
			request.append(password);
			request.append("\",\"AppId\":\"");
			request.append(AppSystem.getInstance().getAppId());
			request.append("\",\"AccountType\":");
			if (isAn) {
				request.append("1");
			} else {
				request.append("0");
			}
			request.append("}}");
			String req = request.toString();
			return req;
		}else{
			// The key string passes through two Base64 decodes before it is used for encryption.
			String key = "VlVraktDbG1hbVlwS0NGcVptcGxRSEZtYWpvNWNURXlhbVJtTVc4ek5IRT0=";
			try {
				key = new String(Base64Util.decode(key), "UTF-8");
				key = new String(Base64Util.decode(key), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String pwd = AESUtils.encrypt(key, password);
			String account = AESUtils.encrypt(key, username);
			// Seconds, not milliseconds; the same value goes into the time field and the signed
			// code string.
			long currenttime = System.currentTimeMillis() / 1000;
			LoginTokenRequest tokenRequest = new LoginTokenRequest();
			LoginTokenRequest.MobLoginDTOBean loginDTOBean = new LoginTokenRequest.MobLoginDTOBean();
			loginDTOBean.setAccount(account);
			loginDTOBean.setPassword(pwd);
			loginDTOBean.setTime(currenttime + "");
			loginDTOBean.setJhAppId(SharedPreferencesUtil.getInstance().getJhAppId());
			String code = Md5Util.getMD5Str("time="+currenttime+"&jhappsecret="+SharedPreferencesUtil.getInstance().getJhAppSecret());
			loginDTOBean.setCode(code);
			tokenRequest.setMobLoginDTO(loginDTOBean);
			String requestJson = GsonUtil.format(tokenRequest);
			return requestJson;
			
		}
	}
	/**
	 * Sends Password when a password is given and ValidateCode otherwise. The authentication
	 * string is inserted as raw JSON, and the device token is not escaped. For example, an empty
	 * password with code "1234" yields "ValidateCode":"1234".
	 */
	private synchronized String loginValidateCode(Context context, String username,
			String password,String validateCode, String aliyunAuthen,String deviceToken, boolean isAn) throws JHException {
		String req=null;
		if (!TextUtils.isEmpty(password)) {
			 req = "{\"dto\":{\"Account\":\"" + escapeJson(username) + "\",\"Password\":\"" + escapeJson(password)
					+ "\",\"AppId\":\"" + AppSystem.getInstance().getAppId() + "\",\"AliyunAuthenDTO\":" + aliyunAuthen+ ",\"DeviceToken\":\"" + deviceToken+ "\",\"AccountType\":";
		} else {
			req = "{\"dto\":{\"Account\":\"" + escapeJson(username) + "\",\"ValidateCode\":\"" + escapeJson(validateCode)
					+ "\",\"AppId\":\"" + AppSystem.getInstance().getAppId() + "\",\"AliyunAuthenDTO\":" + aliyunAuthen+ ",\"DeviceToken\":\"" + deviceToken+ "\",\"AccountType\":";
		}
		if (isAn) {
			req = req + "1";
		} else {
			req = req + "0";
		}
		req = req + "}}";
		return login(context, req, username, password, isAn);
	}
	
	/**
	 * Posts the whole activation DTO and passes "" as the password, so a successful login caches
	 * an empty password.
	 */
	public synchronized String login(Context context,ActivationUserReq activationUserReq) throws JHException{
		
		String req = GsonUtil.format(activationUserReq);
		
		return login(context, req, activationUserReq.getUserInfoDTO().getAccount(), "", false);
	}

	/**
	 * Formal account-and-password login through the request builder chosen by component type.
	 */
	public String login(Context context, String username, String password)
			throws JHException {
		return login(context, username, password, false);
	}
	
	/**
	 * Password login that also carries an authentication DTO and device token.
	 */
	public String login(Context context, String username, String password, String aliyunAuthen, String deviceToken)
			throws JHException {
		return loginValidateCode(context, username, password,null, aliyunAuthen, deviceToken, false);
	}
	
	/**
	 * Validation-code login: password is null, so the ValidateCode branch is taken.
	 */
	public String loginValidateCode(Context context, String username,String validateCode, String aliyunAuthen, String deviceToken)
			throws JHException {
		return loginValidateCode(context, username,null, validateCode,aliyunAuthen, deviceToken, false);
	}
	

	
	/**
	 * Asynchronous anonymous login with no callback; tempUserId goes out with the next broadcast.
	 */
	public void reAnonymousLogin(final Context context, boolean isLogout, String tempUserId) {
		reAnonymousLogin(context, isLogout, tempUserId, null);
	}
	
	/**
	 * Runs an AnonymousLoginTask on the calling thread without the login executor. success or fail
	 * is called directly, depending on isSuccess or an exception.
	 */
	public void reAnonymousLoginSync(final Context context, boolean isLogout, String tempUserId) {
		BaseTask baseTask = new AnonymousLoginTask(null, isLogout);
		try {
			baseTask.doTask();
			if(!baseTask.isSuccess()){
				baseTask.fail(new JHException());
			}else{
				baseTask.success();
			}
		} catch (Exception e) {
			baseTask.fail(new JHException(e));
		}
	}

	/**
	 * Called from inside AnonymousLoginTask.doTask, so it runs on whatever thread runs that task.
	 */
	public interface AnonyLoginCallBack {
		public void success();

		public void fail();
	}

	/**
	 * Clears the three cached user-info stores and notifies their observers before queuing the
	 * anonymous login, so no screen keeps showing the previous user.
	 */
	public void reAnonymousLogin(final Context context, boolean isLogout, String tempUserId, AnonyLoginCallBack callBack) {
		UserInfoController.getDefault().clearBasicAndNotify();
		UserInfoController.getDefault().clearEmpAndNotify();
		UserInfoController.getDefault().clearExtAndNotify();
		this.tempUserId = tempUserId;
		BaseTask baseTask = new AnonymousLoginTask(callBack, isLogout);
		executeLogin(baseTask);
	}
	
	
	private void reAnonymousLogin(final Context context, boolean isLogout) {
		reAnonymousLogin(context, isLogout, "");
	}

	public void reAnonymousLogin(final Context context) {
		reAnonymousLogin(context, false);
	}

	/**
	 * Records whether the most recent network login attempt was anonymous.
	 */
	public static boolean isAn;

	/**
	 * Anonymous attempts first clear the saved token and cookies. They are skipped entirely when a
	 * context already exists, and the existing origin string is returned. Other attempts post with
	 * one retry and 5-second timeouts. Every failure path throws, and success leaves the new
	 * context in ContextDTO.
	 */
	private synchronized String login(Context context, String requestString,
			String username, String password, boolean isAn)
			throws JHException {
		ILoginService.isAn = isAn;
		if (isAn) {
			SharedPreferencesUtil.getInstance().saveTokeMsg("");
			CookieUtil.syncCookie(null, "", true);
		}
		if (isAn && ContextDTO.hasContextString()) {
			// 已有登录上下文时不再进行匿名登录
		} else {
			setLastLoginType(isAn ? ULoginStatus.app_anony
					: ULoginStatus.app_formal);
			this.context = context.getApplicationContext();
			SharedPreferencesUtil.getInstance().saveLoginTag(false);
			String serviceUrl = PublicUrls.getLoginAddress(isAn);
			JHHttpClient client = new JHHttpClient();
			client.setRetryTimes(1);
			client.setConnectTimeout(5000);
			client.setReadTimeout(5000);

			// An isorg value that is non-empty and not "0" marks an org app; the flag stays set
			// for later logins on this instance.
			String isOrg = AppSystem.getInstance().readXMLFromAssets(
					"appId.xml", "isorg");
			if (!TextUtils.isEmpty(isOrg) && !isOrg.equalsIgnoreCase("0")) {
				isOrgApp = true;
				SharedPreferencesUtil.getInstance().saveCheckOrg("");
			}

			String resultString;
			try {
				// Network failure becomes a JHException with the localized login failure text.
				resultString = client.request(serviceUrl, requestString);
			} catch (JHIOException e) {
				throw new JHException(context.getString(R.string.login_fail));
			}
			// 登陆失败的时候发送broadcast
			ContextDTO.ReturnInfo returnInfo = GsonUtil.parseMessage(
					resultString, ContextDTO.ReturnInfo.class);
			// On a server failure, status 401 first broadcasts CHANGE_USER. When Tcontrol holds
			// and ZSHPro does not, LoginActivity opens without forcing. Otherwise LOGOUT is
			// broadcast, and for 601 the exception message is the status code itself so callers
			// can detect it.
			if (!returnInfo.isIsSuccess()) {
				if (returnInfo.getStatusCode() != null
						&& returnInfo.getStatusCode().equals("401")) {
					getIntance().sendChangeUser(context);
				}
				if (BusinessUtil.Tcontrol() && !BusinessUtil.isZSHPro()) {
					Intent intent = new Intent();
					intent.putExtra("forcelogin", false);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setClass(context, LoginActivity.class);
					context.startActivity(intent);
					throw new JHException(returnInfo.getMessage());
				} else {

					if (returnInfo.getStatusCode() != null
							&& returnInfo.getStatusCode().equals("601")) {
						sendBroadCast(context, LOGOUT);
						throw new JHException(returnInfo.getStatusCode());
					} else {
						sendBroadCast(context, LOGOUT);
						throw new JHException(returnInfo.getMessage());
					}
				}
			}
			// The raw response becomes the anonymous or formal context; only formal logins in org
			// apps also run OrgLogin.
			try {
				if (isAn) {
					ContextDTO.setAnonyContext(resultString);
				} else {
					ContextDTO.setFormalContext(resultString);
				}
				if (isOrgApp && !isAn) {
					OrgLogin.orgLogin(returnInfo);
				}

				// The login tag is true only after a formal login.
				SharedPreferencesUtil.getInstance().saveLoginTag(!isAn);
				 
				// 正式登录、YJ组件、登录账号长度为15且不是手机号码时，查询关联的手机号账号
				if (!isAn && YJViewUtils.isYJComponent() && !TextUtils.isEmpty(returnInfo.getContextDTO().getLoginUserCode()) && returnInfo.getContextDTO().getLoginUserCode().length() == 15 && ! verifyTelNum(returnInfo.getContextDTO().getLoginUserCode())) 
					getUserAccount(resultString);
				
				// 保存此次登录信息
				saveUserLoginInfo();

				// 获取用户基本信息和扩展信息
				System.out.println("login444444444444444");
				// Failures fetching basic or extended user info are swallowed, so the login still
				// counts as successful.
				if (!isAn) {
					try {
						GetBasicUserInfo.getInstance().getBasicUserInfo();
						GetExtendInfo.getInstance().getExtendInfo();
						
						System.out.println("login22222222222222222");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (UnsupportedEncodingException e) {
				throw new JHException(context.getString(R.string.login_fail));
			}
			System.out.println("login1111111111111111");
			// Cached credentials and stored session update only when the new context has no error.
			if (!ContextDTO.hasContextError()) {
				if (isAn) {
					anonymous_account = username;
					anonymous_password = password;
				} else {
					account = username;
					this.password = password;
				}
				updateUserSession(resultString);
			}

		}

		// Returns the current origin string both after a new login and when an anonymous attempt
		// was skipped.
		return ContextDTO.getOriginString();
	}
	//判断一个string是否是手机号码
	private static boolean verifyTelNum(String account) {
		// Matches exactly 11 digits starting with 1. For example "13800000000" matches, while a
		// 15-character login code does not.
		String num = "[1][0-9]\\d{9}";
		return account.matches(num);
	}

	/**
	 * Strips the surrounding quotes that JSONObject.quote adds, leaving escaped content. For
	 * example a"b becomes a\"b, ready to sit between quotes in hand-built JSON.
	 */
	private static String escapeJson(String value) {
		String quoted = JSONObject.quote(value);
		return quoted.substring(1, quoted.length() - 1);
	}
	
	//如果登录成功，则使用关联成功的账号
	private void getUserAccount(String result) {
		// Reparses the login response and queues a task at the front of JHTaskExecutor to look up
		// the account's linked phone number.
		com.jh.common.bean.ContextDTO.ReturnInfo returnInfo = GsonUtil.parseMessage(result, com.jh.common.bean.ContextDTO.ReturnInfo.class);
		final com.jh.common.bean.ContextDTO dto = returnInfo.getContextDTO();
		final ContextDTO.ReturnInfo mreturnInfo = returnInfo;
		JHBaseTask jhBaseTask = new JHBaseTask() {

			
			@Override
			public void doTask() throws JHException {
				// phoneNumber is a field on the service, reset each run; it holds the first
				// element of the returned JSON array.
				phoneNumber = null;
				if(!NetStatus.hasNet(context)){
					throw new JHException("无网络");
				}
				String serviceUrl = AddressConfig.getInstance().getCBCAddress();
				serviceUrl += "Pelmedor.AMP.CBC.SV.UserSV.svc/GetUserAccount";
				try {
					JHHttpClient client = ContextDTO.getWebClient();
					// Any exception from the request, including a missing web context, becomes a
					// plain JHException; a malformed array only leaves phoneNumber null.
					String result = client.request(serviceUrl, "{\"userId\":\""+ dto.getLoginUserID() + "\"}",false);
					if(TextUtils.isEmpty(result)){
						throw new JHException();
					}
					try {
						JSONArray jsonArray = new JSONArray(result);
						if(jsonArray.length()>0){
							phoneNumber = jsonArray.getString(0);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} catch (ContextDTO.UnInitiateException e) {
					throw new JHException();
				} catch (Exception e) {
					throw new JHException();
				}
			}
			
			@Override
			public void success() {
				super.success();
				// Only an 11-digit mobile number replaces the login code. The formal context is
				// rebuilt from the edited DTO and the number is saved as the account.
				if(!TextUtils.isEmpty(phoneNumber)&&verifyTelNum(phoneNumber)){
					dto.setLoginUserCode(phoneNumber);
					mreturnInfo.setContextDTO(dto);
					String json = new Gson().toJson(mreturnInfo);
					try {
						setLastLoginType(ULoginStatus.app_formal);
						ContextDTO.setFormalContext(json);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					SharedPreferencesUtil.getInstance().saveAccount(phoneNumber);
				}
			}

			@Override
			public void fail(String msg) {
				super.fail(msg);
			}
		};
		JHTaskExecutor.getInstance().addTaskFirst(jhBaseTask, false);
	}

	private String phoneNumber;

	private boolean isOrgApp = false;

	/**
	 * 退出(true)或者校验（false）
	 * 
	 * @param context
	 *            上下文对象
	 * @param isLogOut
	 *            是否正常退出
	 */
	public void reLogin(final Context context, final boolean isLogOut) {
		// Holds the lock and blocks the caller, sleeping in 1-second steps while an earlier
		// relogin task runs. A logged-in user gets a queued relogin with stored credentials.
		// Otherwise stored anonymous credentials and the context are wiped and an anonymous login
		// starts.
		synchronized (lock) {
			while (running) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if (getIntance().isUserLogin()) {
				BaseTask baseTask = new BaseTask() {

					@Override
					public void doTask() throws JHException {
						// Marks the relogin as running so later reLogin calls wait for it.
						running = true;
						String account = SharedPreferencesUtil.getInstance().getAccount();
						String pwd = SharedPreferencesUtil.getInstance().getPassword();
						getIntance().login(context, account,pwd);
					}

					@Override
					public void success() {
						SharedPreferencesUtil.getInstance().saveLoginTag(true);
						getIntance().sendFormalLogin(context);
						SocketApi.getInstance(
								AppSystem.getInstance().getContext()).initSocket(
								AppSystem.getInstance().getAppId(),
								ContextDTO.getUserId());
						running = false;
						super.success();
					}

					@Override
					public void fail(String msg) {
						// A failed relogin retries once synchronously with the same stored
						// credentials; a second failure is ignored.
						try {
							getIntance().login(context, SharedPreferencesUtil
									.getInstance().getAccount(),
									SharedPreferencesUtil.getInstance()
											.getPassword());
						} catch (JHException e) {
						}
						running = false;
						super.fail(msg);
					}
				};
				getIntance().executeLogin(baseTask);
			} else {
				SharedPreferencesUtil.getInstance()
						.saveAnonymousRegisterAccount("");
				SharedPreferencesUtil.getInstance().saveAnonymousRegisterPass(
						"");
				ContextDTO.clearContext();
				getIntance().reAnonymousLogin(context, isLogOut);
			}
		}
	}
	String lock$ = new String("lock");
	private String lock = new String("lock");

	public void reLogin(final Context context) {
		reLogin(context, false);
	}

	/**
	 * Minimal shape of the anonymous registration response; Gson fills the fields by matching
	 * their names.
	 */
	private static class AnonymousReturnInfo {
		private boolean IsSuccess;
		private String Message;
		private String StatusCode;
		private String UserId;

		public boolean isIsSuccess() {
			return IsSuccess;
		}

		public void setIsSuccess(boolean isSuccess) {
			IsSuccess = isSuccess;
		}

		public String getMessage() {
			return Message;
		}

		public void setMessage(String message) {
			Message = message;
		}

		public String getStatusCode() {
			return StatusCode;
		}

		public void setStatusCode(String statusCode) {
			StatusCode = statusCode;
		}

		public String getUserId() {
			return UserId;
		}

		public void setUserId(String userId) {
			UserId = userId;
		}
	}

	/**
	 * The anonymous account is the device id plus "_" and a GUID when there is no MAC, "@" and a
	 * GUID for an all-zero MAC, or "@" and the MAC. The password is the account's first six
	 * characters. For example device "12345" with MAC aa:bb:cc:dd:ee:ff gives
	 * "12345@aa:bb:cc:dd:ee:ff" and password "12345@".
	 */
	private synchronized String anonymousRegisterLoginBind() {
		setLastLoginType(ULoginStatus.app_anony);
		HardwareInfo hardWare = new HardwareInfo(context);
		String uuid = hardWare.getMacAddress();
		if (TextUtils.isEmpty(uuid)) {
			anonymous_account = getDeviceId() + "_" + GUID.getGUID();
		} else if ("00:00:00:00:00:00".equals(uuid)) {
			anonymous_account = getDeviceId() + "@" + GUID.getGUID();
		} else {
			anonymous_account = getDeviceId() + "@" + uuid;
		}
		anonymous_password = anonymous_account.substring(0, 6);
		SharedPreferencesUtil.getInstance().saveLoginTag(false);
		String serviceUrl = AddressConfig.getInstance().getAddress("LoginBind")
				+ "Pelmedor.AMP.App.SV.UserAppSV.svc/UserRegisterLoginBind";
		String resultString = null;
		try {
			// When C+ProjectType is "1", a cached local response file is used instead of a network
			// request.
			String off_on = AppSystem.getInstance().readXMLFromAssets(
					"appId.xml", "C+ProjectType");
			if (off_on.equals("1")) {
				resultString = LocalDataCacheUtil
						.getLocalInfo("UserRegisterLoginBind.txt");
			} else {
				JHHttpClient client = new JHHttpClient();
				// Timeouts of 15 and 45 seconds are longer than the 5 seconds used by the normal
				// login.
				client.setConnectTimeout(15000);
				client.setReadTimeout(45000);
				try {
					String req=getPeopleLoginReq(anonymous_account,anonymous_password, true);
					resultString = client.request(serviceUrl, req);
				} catch (JHIOException e) {
					throw new JHException(context.getString(R.string.login_fail));
				}
			}
			ContextDTO.ReturnInfo returnInfo = GsonUtil.parseMessage(
					resultString, ContextDTO.ReturnInfo.class);
			if (!returnInfo.isIsSuccess()) {
				throw new JHException(returnInfo.getMessage());
			}
			try {
				ContextDTO.setAnonyContext(resultString);
				// Broadcasts ANONYMOUS_LOGIN here; AnonymousLoginTask.success sends it again
				// afterwards.
				getIntance().sendBroadCast(context, ANONYMOUS_LOGIN);
				saveAnnoInfo(ContextDTO.getUserId(),anonymous_account,anonymous_password);
				saveUserLoginInfo();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				throw new JHException(context.getString(R.string.login_fail));
			}
			if (!ContextDTO.hasContextError()) {
				updateUserSession(resultString);
			}

		} catch (JHException e) {
			saveAnnoInfo("","","");
			anonymous_account="";
			anonymous_password="";
			e.printStackTrace();
			throw e;
		}
		return resultString;
	}

	/**
	 * 修改密码,不去注册再登陆
	 * 
	 * @param update
	 * @return
	 */
	public ContextDTO.ReturnInfo updatePassword(UpdatePassword update) {
		// An empty user id aborts with JHException before any request, and a missing web context
		// becomes JHPermissionException. Timeouts are 30 and 90 seconds. On success the new
		// account and password are cached in memory only.
		String serviceUrl = PublicUrls.ChangePwd();
		ModifyPassword modifyPassword = new ModifyPassword();
		modifyPassword.setAccount(update.getAccount());
		modifyPassword.setUserId(update.getUserId());
		modifyPassword.setNewPwd(update.getNewPassword());
		modifyPassword.setOldPwd(update.getOldPassword());
		modifyPassword.setAppId(AppSystem.getInstance().getAppId());
		JHHttpClient client;
		try {
			if (TextUtils.isEmpty(modifyPassword.getUserId())) {
				throw new JHException("Network_requests_userId_is_empty");
			}
			client = ContextDTO.getWebClient();
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHPermissionException();
		}
		client.setConnectTimeout(30000);
		client.setReadTimeout(90000);
		String resultMsg = client.request(serviceUrl,
				GsonUtil.format(modifyPassword));
		ContextDTO.ReturnInfo info = GsonUtil.parseMessage(resultMsg,
				ContextDTO.ReturnInfo.class);
		if (info.isIsSuccess()) {
			account = update.getAccount();
			password = update.getNewPassword();
		}

		return info;
	}

	/**
	 * Newest task passed to executeLogin; LoginTask runs it when the current chain step ends.
	 */
	private volatile BaseTask currentLoginTask;

	/**
	 * LOGOUT acts only when the C+ component is present, and then takes the same path whatever
	 * isLogOut is. ANONYMOUS_LOGIN and FORMAL_LOGIN always go to logoutBefore; other types do
	 * nothing.
	 */
	public void logout(Context context, int logoutType, boolean isLogOut,
			String msgId) {
		if (logoutType == LOGOUT) {
			boolean hasAdd = Components.hasCPlus();
			
			if (hasAdd) {
				AppSystem.getInstance().readXMLFromAssets(
						"appId.xml", "C+UserSync");
				if (!isLogOut) {
					logoutBefore(context);
				} else {
					logoutBefore(context);
				}
			}

		} else if (logoutType == ANONYMOUS_LOGIN) {
			logoutBefore(context);
		} else if (logoutType == FORMAL_LOGIN) {
			logoutBefore(context);
		}
	}

	/**C+退出登录前置操作
	 * @param context
	 */
	public void logoutBefore(Context context) {
		// A registered C+ logout implementation replaces the local logout entirely; without one,
		// the local logout task runs.
		ICPlusLogout iCPlusLogout = (ICPlusLogout) ImplerControl.getInstance()
				.getImpl(CPlusConstants.CPLUS_COMPONENT_NAME,
						"ICPlusLogout", null);
		if (iCPlusLogout != null) {
			iCPlusLogout.cplusLogout(context);
		}else {
			logout(context);
		}
	}
	
	/**
	 * Queues a task on the shared executor that closes sockets and resets login, org and identity
	 * prefs. It then clears session and account, broadcasts LOGOUT and starts an anonymous login.
	 * Its exceptions are swallowed, and logout listeners run on both success and fail.
	 */
	public void logout(Context context) {
		BaseTask logoutTask = new BaseTask() {

			@Override
			public void doTask() throws JHException {
				try {
					SocketApi.closeAllSocket();
					SharedPreferencesUtil.getInstance().saveLoginTag(false);
					SharedPreferencesUtil.getInstance().setOrgApp(false);
					SharedPreferencesUtil.getInstance().saveOrgId("00000000-0000-0000-0000-000000000000");
					SharedPreferencesUtil.getInstance().saveUserIdentity(-1);
					SharedPreferencesUtil.getInstance().doClearSession();
					SharedPreferencesUtil.getInstance().doClearAccount();
					getIntance().sendLogout(context);
					// The outgoing user's id becomes tempUserId, so the next login broadcast tells
					// receivers who logged out.
					getIntance().reAnonymousLogin(context, true,
							getIntance().getLoginUserId(), new AnonyLoginCallBack() {

								@Override
								public void success() {
									LogoutReAnonymousLoginEvent event = new LogoutReAnonymousLoginEvent();
									EventControler.getDefault().post(event);
								}

								@Override
								public void fail() {

								}
							});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void success() {
				super.success();
				synchronized (doAfterLogouts) {
					if (doAfterLogouts != null) {
						for (DoAfterLogout logout : doAfterLogouts) {
							logout.doAfterLogout();
						}
					}
				}

			}

			@Override
			public void fail(String msg) {
				super.fail(msg);
				synchronized (doAfterLogouts) {
					if (doAfterLogouts != null) {
						for (DoAfterLogout logout : doAfterLogouts) {
							logout.doAfterLogout();
						}
					}
				}
			}

		};
		ConcurrenceExcutor.getInstance().appendTask(logoutTask);
	}

	/**
	 * 当前的登录TASK 只提供登录流程里面使用
	 */
	private class LoginTask extends BaseTask {
		/**
		 * The caller's task, whose doTask, success and fail are forwarded by this wrapper.
		 */
		private BaseTask baseTask;

		public LoginTask(BaseTask baseTask) {
			this.baseTask = baseTask;
		}

		@Override
		public void doTask() throws JHException {
			baseTask.doTask();
		}

		/**
		 * cancel, success and fail all hand off to the next waiting task; without that, isRunning
		 * would stay true and executeLogin would never start another task.
		 */
		@Override
		public void cancel() {
			super.cancel();
			executeCurrentLoginTask();

		}

		/**
		 * Starts the waiting task when it differs from the one just finished and clears it;
		 * otherwise marks the chain idle. The check is by identity.
		 */
		private void executeCurrentLoginTask() {
			synchronized (loginExcutor) {
				if (currentLoginTask != null && currentLoginTask != baseTask) {
					loginExcutor.executeTaskIfNotExist(new LoginTask(
							currentLoginTask));
					currentLoginTask = null;
				} else {
					isRunning = false;
				}
			}
		}

		@Override
		public void fail(String msg) {
			super.fail(msg);
			baseTask.fail(msg);
			executeCurrentLoginTask();
		}

		@Override
		public void success() {
			super.success();
			baseTask.success();
			executeCurrentLoginTask();
		}
	}

	/**
	 * 匿名登录task
	 */
	private class AnonymousLoginTask extends BaseTask {

		/**
		 * annoStr holds the registration response and reg records that registration, not login,
		 * was used.
		 */
		String annoStr = null;
		boolean reg = false;
		private AnonyLoginCallBack callBack;
		private boolean isLogout;

		public AnonymousLoginTask(AnonyLoginCallBack callBack, boolean isLogout) {
			this.callBack = callBack;
			this.isLogout = isLogout;
		}

		/**
		 * Broadcasts LOGOUT before the anonymous login begins, so receivers drop the previous user
		 * first.
		 */
		@Override
		public void prepareTask(Void... params) {
			getIntance().sendLogout(context);
		}
		String resultString;
		@Override
		public void doTask() throws JHException {
			SharedPreferencesUtil.getInstance().saveLoginTag(false);
			String account = SharedPreferencesUtil.getInstance()
					.getAnonymousRegisterAccout();
			String pwd = SharedPreferencesUtil.getInstance()
					.getAnonymousRegisterPass();
			// Stored anonymous credentials longer than one character are reused for login;
			// otherwise a new anonymous account is registered.
			if (account.length() > 1 && pwd.length() > 1) {
				resultString = getIntance().login(context,
						account, pwd, true);
			} else {
				reg = true;
				annoStr = getIntance().anonymousRegisterLoginBind();
			}
			// A registration counts as successful when the response is non-empty and contains
			// "true"; the parsed UserId is then saved. Otherwise the callback fails, the stored
			// anonymous identity is wiped, and a logout opens the forced LoginActivity.
			if (reg) {
				if (!annoStr.equalsIgnoreCase("")
						&& annoStr.contains("true")) {
					AnonymousReturnInfo info = GsonUtil.parseMessage(annoStr,
							AnonymousReturnInfo.class);
					saveAnnoInfo(info.getUserId(), anonymous_account, anonymous_password);

					if (callBack != null) {
						callBack.success();
					}
				} else {
					if (callBack != null) {
						callBack.fail();
					}
					saveAnnoInfo("","","");
					if (isLogout) {
						gotoLogin(context);
					}
				}
			} else {
				// An empty login result fails the callback; any non-empty one, including an
				// existing context returned unchanged, counts as success.
				if (TextUtils.isEmpty(resultString)) {
					if (callBack != null) {
						callBack.fail();
					}
				}else{
					if (callBack != null) {
						callBack.success();
					}
				}
			}

		}

		@Override
		public void success() {
			// Announces the anonymous session and opens the socket for the new user id.
			getIntance().sendBroadCast(context, ANONYMOUS_LOGIN);
			SocketApi.getInstance(AppSystem.getInstance().getContext())
					.initSocket(AppSystem.getInstance().getAppId(),
							ContextDTO.getUserId());
			super.success();
		}

		@Override
		public void fail(String msg) {
			// A failure during logout opens the forced LoginActivity under Tcontrol; otherwise it
			// broadcasts status 5.
			if (isLogout) {
				if (BusinessUtil.Tcontrol()) {
					gotoLogin(context);
				} else {
					sendBroadCast(context, 5);
				}
			}
			super.fail(msg);
		}
		
		/**
		 * Sets forcelogin to true, unlike the false used when a formal login fails.
		 */
		private void gotoLogin(Context context){
			Intent intent = new Intent();
			intent.putExtra("forcelogin", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(context, LoginActivity.class);
			context.startActivity(intent);
		}

	}

	/**
	 * Logout listeners; iteration in the logout task also locks this list.
	 */
	private CopyOnWriteArrayList<DoAfterLogout> doAfterLogouts = new CopyOnWriteArrayList<DoAfterLogout>();

	/**
	 * Starts as initial and becomes app_anony or app_formal when a login or registration begins.
	 */
	private ULoginStatus lastLoginType = ULoginStatus.initial;

	public ULoginStatus getLastLoginType() {
		synchronized (lastLoginType) {
			return lastLoginType;
		}
	}

	public void setLastLoginType(ULoginStatus lastLoginType) {
		synchronized (this.lastLoginType) {
			this.lastLoginType = lastLoginType;
		}
	}
}
