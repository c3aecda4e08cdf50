/*
 * Keeps login, account, token, organisation and update data for the app in Android
 * SharedPreferences, through one singleton that is created on first use. Each method opens a named
 * preference file from the context it holds, then either reads one key with a fixed default or
 * writes it and calls commit, which saves to disk before returning. Several files are shared by
 * many methods. The account file holds credentials and the login and feedback flags. The
 * validation file holds tokens, the valid flag, owner data and creator data. The sign-name file
 * holds the sign name, the chosen organisation and the organisation login state. Callers reach it
 * only through getInstance, which reads the context from AppSystem on its first call.
 */
package com.jh.common.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.Md5Util;
import com.jh.common.bean.ContextDTO;

/**
 * Reads and writes go straight to SharedPreferences with no cache in this class, so a value
 * written by any method in a shared file shows up on the next get from that file.
 */
public class SharedPreferencesUtil {
	/**
	 * Created on the first getInstance call and never reset, so the same object and context serve
	 * every later caller in the process.
	 */
	private static SharedPreferencesUtil instance = null;
	/**
	 * Public, so other code can open the same file by this name. It is also used in
	 * saveUserIdentity as the literal key "identity" inside that file.
	 */
	public static String IDENTITY = "identity";
	/**
	 * These strings are file names or keys already on disk. Changing one leaves data saved under
	 * the old string out of reach, so spellings such as accoutFile must stay exactly as they are.
	 */
	private static String USERFILE = "accoutFile";
	private static String SESSIONFILE = "sessionFile";
	private static String key_account = "account";
	private static String key_password = "password";
	private static String key_md5_password = "password_md5";
	/**
	 * The anonymous registration pair lives in the account file under its own keys, apart from
	 * key_account and key_password, so saving one pair never overwrites the other.
	 */
	private static String anonymous_account = "anonymous_account";
	private static String anonymous_password = "anonymous_password";
	private static String key_session = "session";
	private static String STSTUSFILE = "statusFile";
	private static String APPVALIDATE = "appValidate";
	private static String MESSAGECENTERCODE = "messageCenterCode";
	private static String LOGINTAG = "LOGINTAG";
	private static String annoymous_userId = "annoymous_userId";
	private static String FIRST_LOGIN = "first_login";
	private static String hasGetFeedback = "hasGetFeedback";
	private static String hasGetFeedbackMessageTag = "hasGetFeedbackMessageTag";
	private static String SAVE_PASSWORD = "save_password";
	private static String PHOTO = "photo";
	private static String USER_NAME = "user_name";
	private static String OWNER_INFO = "owner_info";
	private static String CREATOR_ID = "CREATOR_ID";
	private static String TYPEVALUE = "TYPEVALUE";
	private static String SIGNNAME = "SIGNNAME";
	private static String HASUPDATEMES = "HASUPDATEMES";
	private static String UPDATERESPONSE = "UPDATERESPONSE";
	/**
	 * This string, like MESSAGECENTERCODE, FIRST_LOGIN, TYPEVALUE and SIGNNAME, serves as both a
	 * file name and the key inside that file.
	 */
	private static String USERLOCATIONPICK = "USERLOCATIONPICK";

	/**
	 * The app id, app secret and login token are also stored in this file under the LOGIN_TOKEN
	 * keys, next to the code flag and the auth code.
	 */
	private static String JDINTENTDATA = "jdintent_data";
	private static String CODEFLAG = "codeflag";
	private static String AUTHCODE = "authcode";
	private static String LOGIN_TOKEN_JHAPPID = "login_toke_JhAppId";
	private static String LOGIN_TOKEN_SECRET = "login_toke_JhAppSecret";
	private static String LOGIN_TOKEN_MSG = "login_token";
	/**
	 * Every getSharedPreferences call goes through this context from AppSystem, and it is held for
	 * the life of the singleton.
	 */
	private Context mContext;

	/**
	 * Private, so instances come only from getInstance. The context is read once here, so a later
	 * change to AppSystem's context is not seen by this object.
	 */
	private SharedPreferencesUtil() {
		mContext = AppSystem.getInstance().getContext();
	}

	/**
	 * Defaults to true, so on a fresh install the password counts as remembered until
	 * savePasswordStatus(false) is called.
	 */
	public boolean isSavePassword() {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		boolean isSave = sp.getBoolean(SAVE_PASSWORD, true);
		return isSave;
	}

	/**
	 * Only stores the flag. savePassword and getPassword do not check it, so each caller decides
	 * whether to honour it.
	 */
	public void savePasswordStatus(boolean isSave) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(SAVE_PASSWORD, isSave);
		editor.commit();
	}

	/**
	 * Returns "" rather than null when no photo has been saved.
	 */
	public String getPhoto() {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		String photo = sp.getString(PHOTO, "");
		return photo;
	}

	public void setPhoto(String photo) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(PHOTO, photo);
		editor.commit();
	}

	public String getUserName() {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		String name = sp.getString(USER_NAME, "");
		return name;
	}

	public void setUserName(String userName) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(USER_NAME, userName);
		editor.commit();
	}

	/**
	 * Synchronized so that two threads calling it before the first instance exists cannot each
	 * create an instance.
	 */
	public static synchronized SharedPreferencesUtil getInstance() {
		if (instance == null) {
			instance = new SharedPreferencesUtil();
		}
		return instance;
	}

	/**
	 * Does nothing when ILoginService.isAn is true. The account stored earlier stays in place, and
	 * getAccount keeps returning it.
	 */
	public void saveAccount(String account) {
		if (!ILoginService.isAn) {
			SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key_account, account);
			editor.commit();
		}
	}

	/**
	 * Uses its own file, keyed by the same string, so clearing the session file never touches the
	 * picked address. getPickAddr returns "" when no address is stored.
	 */
	public void savePickAddr(String picAdd) {
		SharedPreferences sp = mContext.getSharedPreferences(USERLOCATIONPICK,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(USERLOCATIONPICK, picAdd);
		editor.commit();
	}

	public String getPickAddr() {
		SharedPreferences sp = mContext.getSharedPreferences(USERLOCATIONPICK,
				Context.MODE_PRIVATE);
		String pick = sp.getString(USERLOCATIONPICK, "");
		return pick;
	}

	/**
	 * Stored in the account file and read back by getFeedbackMessageTag, which treats a missing
	 * value as true.
	 */
	public void saveFeedbackMessageSuccessTag(boolean dealResult) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(hasGetFeedbackMessageTag, dealResult);
		editor.commit();
	}

	/**
	 * 保存用户的登陆密码（明文及其MD5）
	 * 
	 * @param password
	 *            需要保存的密码
	 */
	public void savePassword(String password) {
		// Skipped entirely when ILoginService.isAn is true. The plain password and its Md5Util
		// digest go through one editor and one commit, so getPassword and getMD5_Password stay in
		// step, and a later call overwrites both.
		if (!ILoginService.isAn) {
			SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key_password, password);
			editor.putString(key_md5_password, Md5Util.getMD5Str(password));
			editor.commit();
		}
	}

	/**
	 * Pairs with hasGetFeedback, which reads false until this method stores true.
	 */
	public void saveFeedbackTag(boolean bool) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(hasGetFeedback, bool);
		editor.commit();
	}

	public void saveStatus(String status) {
		SharedPreferences sp = mContext.getSharedPreferences(STSTUSFILE,
				Context.MODE_PRIVATE);
	}

	/**
	 * The session is the only key this class writes to the session file, so doClearSession
	 * clearing that file removes just this value.
	 */
	public void saveSession(String session) {
		SharedPreferences sp = mContext.getSharedPreferences(SESSIONFILE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key_session, session);
		editor.commit();
	}

	public void saveMessageCenterCode(String code) {
		SharedPreferences sp = mContext.getSharedPreferences(MESSAGECENTERCODE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(MESSAGECENTERCODE, code);
		editor.commit();
	}

	/**
	 * Unlike saveAccount, this is not gated by ILoginService.isAn, so the anonymous account is
	 * written on every call.
	 */
	public void saveAnonymousRegisterAccount(String account) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(anonymous_account, account);
		editor.commit();
	}

	public void saveAnonymousRegisterPass(String pass) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(anonymous_password, pass);
		editor.commit();
	}

	/**
	 * Sets the flag that isLogin reads. isLogin reports false until this method is called with
	 * true.
	 */
	public void saveLoginTag(boolean bool) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(LOGINTAG, bool);
		editor.commit();
	}

	/**
	 * Read back by getAnonymousUserId, which returns "" when no id is stored.
	 */
	public void saveAnonymousUserId(String userId) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(annoymous_userId, userId);
		editor.commit();
	}

	public String getAnonymousUserId() {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		String annoymousId = sp.getString(annoymous_userId, "");
		return annoymousId;
	}

	/**
	 * A missing entry reads as true, the opposite of the false default in hasGetFeedback.
	 */
	public boolean getFeedbackMessageTag() {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		boolean feedbackMessageSuccessTag = sp.getBoolean(
				hasGetFeedbackMessageTag, true);
		return feedbackMessageSuccessTag;
	}

	public boolean hasGetFeedback() {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		boolean hasFeedbackTel = sp.getBoolean(hasGetFeedback, false);
		return hasFeedbackTel;
	}

	/**
	 * Returns "" when nothing was saved, or when every saveAccount call ran while
	 * ILoginService.isAn was true.
	 */
	public String getAccount() {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		String account = sp.getString(key_account, "");
		return account;
	}

	public String getAnonymousRegisterAccout() {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		String anonymousAccount = sp.getString(anonymous_account, "");
		return anonymousAccount;
	}

	public String getAnonymousRegisterPass() {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		String anonymousPassword = sp.getString(anonymous_password, "");
		return anonymousPassword;
	}

	/**
	 * Reads only the stored tag. It does not look at the session or the tokens.
	 */
	public boolean isLogin() {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		boolean hasLogin = sp.getBoolean(LOGINTAG, false);
		return hasLogin;
	}

	public String getPassword() {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		String password = sp.getString(key_password, "");
		return password;
	}

	/**
	 * Holds the digest that savePassword wrote together with the plain password. It returns "" if
	 * savePassword has never written it.
	 */
	public String getMD5_Password() {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		String md5_password = sp.getString(key_md5_password, "");
		return md5_password;
	}

	/**
	 * Returns "" before any saveSession call and after doClearSession.
	 */
	public String getSession() {
		SharedPreferences sp = mContext.getSharedPreferences(SESSIONFILE,
				Context.MODE_PRIVATE);
		String session = sp.getString(key_session, "");
		return session;
	}

	/**
	 * 清除存的session
	 */
	public void doClearSession() {
		// clear removes every key in the session file, and commit then saves the change. The
		// account and validation files are left alone, so getAccount and getAccessToken still
		// return their values.
		SharedPreferences sp = mContext.getSharedPreferences(SESSIONFILE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * Touches no preference file. It only calls ContextDTO.clearContext, so the stored account and
	 * password remain.
	 */
	public void doClearAccount() {
		ContextDTO.clearContext();
	}

	/**
	 * The access and refresh tokens share the validation file with the valid flag, owner info and
	 * creator id, under literal keys rather than class constants.
	 */
	public void setAccessToken(String token) {
		SharedPreferences sp = mContext.getSharedPreferences(APPVALIDATE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("accessToken", token);
		editor.commit();
	}

	public String getAccessToken() {
		SharedPreferences sp = mContext.getSharedPreferences(APPVALIDATE,
				Context.MODE_PRIVATE);
		String accessToken = sp.getString("accessToken", "");
		return accessToken;
	}

	public void setRefreshToken(String token) {
		SharedPreferences sp = mContext.getSharedPreferences(APPVALIDATE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("RefreshToken", token);
		editor.commit();
	}

	public String getRefreshToken() {
		SharedPreferences sp = mContext.getSharedPreferences(APPVALIDATE,
				Context.MODE_PRIVATE);
		String refreshToken = sp.getString("RefreshToken", "");
		return refreshToken;
	}

	/**
	 * The key is built from the user id, so each user gets a separate entry. For userId "42" the
	 * key is "appUserBind42" and the value is "42".
	 */
	public void setAppUserBind(String userId) {
		SharedPreferences sp = mContext.getSharedPreferences(APPVALIDATE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("appUserBind" + userId, userId);
		editor.commit();
	}

	/**
	 * Returns the stored id when that user was bound, else "". A null userId builds the key
	 * "appUserBindnull" through string concatenation.
	 */
	public String getAppUserBind(String userId) {
		SharedPreferences sp = mContext.getSharedPreferences(APPVALIDATE,
				Context.MODE_PRIVATE);
		String appUserBind = sp.getString("appUserBind" + userId, "");
		return appUserBind;
	}

	/**
	 * The primitive result is boxed, so this never returns null. It reads true until setFirstLogin
	 * runs, and no method in this class sets it back to true.
	 */
	public Boolean getFirstLogin() {
		SharedPreferences sp = mContext.getSharedPreferences(FIRST_LOGIN,
				Context.MODE_PRIVATE);
		return sp.getBoolean(FIRST_LOGIN, true);
	}

	/**
	 * Writes false on every call. The flag has its own file, so doClearSession does not reset it.
	 */
	public void setFirstLogin() {
		SharedPreferences sp = mContext.getSharedPreferences(FIRST_LOGIN,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(FIRST_LOGIN, false);
		editor.commit();
	}

	/**
	 * A missing flag reads as false. Use hasValidFlag to tell "never set" apart from "set to false
	 * by invalidApp".
	 */
	public boolean isAppValidate() {
		SharedPreferences sp = mContext.getSharedPreferences(APPVALIDATE,
				Context.MODE_PRIVATE);
		return sp.getBoolean("valid", false);
	}

	public void invalidApp() {
		SharedPreferences sp = mContext.getSharedPreferences(APPVALIDATE,
				Context.MODE_PRIVATE);
		sp.edit().putBoolean("valid", false).commit();
	}

	/**
	 * True once validApp or invalidApp has run, whatever value they stored.
	 */
	public boolean hasValidFlag() {
		SharedPreferences sp = mContext.getSharedPreferences(APPVALIDATE,
				Context.MODE_PRIVATE);
		return sp.contains("valid");
	}

	public void validApp() {
		SharedPreferences sp = mContext.getSharedPreferences(APPVALIDATE,
				Context.MODE_PRIVATE);
		sp.edit().putBoolean("valid", true).commit();
	}

	/**
	 * Shares the validation file with the tokens. getOwnerInfo returns "" when nothing is stored.
	 */
	public void saveOwnerInfo(String ownerString) {
		SharedPreferences sp = mContext.getSharedPreferences(APPVALIDATE,
				Context.MODE_PRIVATE);
		sp.edit().putString(OWNER_INFO, ownerString).commit();
	}

	public String getOwnerInfo() {
		SharedPreferences sp = mContext.getSharedPreferences(APPVALIDATE,
				Context.MODE_PRIVATE);
		return sp.getString(OWNER_INFO, "");
	}

	public void saveCreatorId(String creatorId) {
		SharedPreferences sp = mContext.getSharedPreferences(APPVALIDATE,
				Context.MODE_PRIVATE);
		sp.edit().putString(CREATOR_ID, creatorId).commit();
	}

	public String getCreatorId() {
		SharedPreferences sp = mContext.getSharedPreferences(APPVALIDATE,
				Context.MODE_PRIVATE);
		return sp.getString(CREATOR_ID, "");
	}

	/**
	 * Kept in its own file with a false default, so it reads false until
	 * setLastestLoginISThirdpart(true) is called.
	 */
	public boolean isLastestLoginISThirdpart() {
		SharedPreferences sp = mContext.getSharedPreferences(
				"LastestLoginISThirdpart", Context.MODE_PRIVATE);
		return sp.getBoolean("isLastestLoginISThirdpart", false);
	}

	public void setLastestLoginISThirdpart(boolean b) {
		SharedPreferences sp = mContext.getSharedPreferences(
				"LastestLoginISThirdpart", Context.MODE_PRIVATE);
		sp.edit().putBoolean("isLastestLoginISThirdpart", b).commit();
	}

	/**
	 * setOrgApp, saveUserIdentity, saveOrgCreateId and saveOrgId all write to the IDENTITY file
	 * under different keys. getOrgCreatorId reads from that same file.
	 */
	public void setOrgApp(boolean isOrgApp) {
		SharedPreferences sp = mContext.getSharedPreferences(IDENTITY,
				Context.MODE_PRIVATE);
		sp.edit().putBoolean("isOrgApp", isOrgApp).commit();
	}

	/**
	 * The key "identity" is the same string as the IDENTITY file name.
	 */
	public void saveUserIdentity(int identity) {
		SharedPreferences sp = mContext.getSharedPreferences(IDENTITY,
				Context.MODE_PRIVATE);
		sp.edit().putInt("identity", identity).commit();
	}
	/**
	 * 保存组织的创建Id
	 * @param orgCreatroId
	 */
	public void saveOrgCreateId(String orgCreatroId) {
		SharedPreferences sp = mContext.getSharedPreferences(IDENTITY,
				Context.MODE_PRIVATE);
		sp.edit().putString("orgCreatroId", orgCreatroId).commit();
	}
	/**
	 * 获取组织的创建id
	 */
	public String getOrgCreatorId() {
		SharedPreferences sp = mContext.getSharedPreferences(IDENTITY,
				Context.MODE_PRIVATE);
		return sp.getString("orgCreatroId", "");
	}

	public void saveOrgId(String orgId) {
		SharedPreferences sp = mContext.getSharedPreferences(IDENTITY,
				Context.MODE_PRIVATE);
		sp.edit().putString("orgId", orgId).commit();
	}

	/**
	 * Returns -1 when nothing was saved, so callers can tell an unset type from 0 or any other
	 * saved value.
	 */
	public int getTYPEVALUE() {
		SharedPreferences sp = mContext.getSharedPreferences(TYPEVALUE,
				Context.MODE_PRIVATE);
		return sp.getInt(TYPEVALUE, -1);
	}

	/**
	 * The parameter is stored as the type value whatever its name, and getTYPEVALUE reads it back.
	 */
	public void saveTYPEVALUE(int orgId) {
		SharedPreferences sp = mContext.getSharedPreferences(TYPEVALUE,
				Context.MODE_PRIVATE);
		sp.edit().putInt(TYPEVALUE, orgId).commit();
	}

	/**
	 * Shares the SIGNNAME file with the checkorg and orgloginState keys.
	 */
	public String getSIGNNAME() {
		SharedPreferences sp = mContext.getSharedPreferences(SIGNNAME,
				Context.MODE_PRIVATE);
		return sp.getString(SIGNNAME, "");
	}

	public void saveSIGNNAME(String signName) {
		SharedPreferences sp = mContext.getSharedPreferences(SIGNNAME,
				Context.MODE_PRIVATE);
		sp.edit().putString(SIGNNAME, signName).commit();
	}

	public String getActiveList() {
		SharedPreferences sp = mContext.getSharedPreferences("ActiveList",
				Context.MODE_PRIVATE);
		return sp.getString("ActiveList", "");
	}

	public void saveActiveList(String ActiveList) {
		SharedPreferences sp = mContext.getSharedPreferences("ActiveList",
				Context.MODE_PRIVATE);
		sp.edit().putString("ActiveList", ActiveList).commit();
	}

	/**
	 * The AppSystem default is computed on every call, even when a value is stored. Once
	 * saveLayoutVersion has run, the stored string wins.
	 */
	public String getLayoutVersion() {
		SharedPreferences sp = mContext.getSharedPreferences("layoutVersion",
				Context.MODE_PRIVATE);
		return sp.getString("layoutVersion", AppSystem.getInstance()
				.getLayoutVersion());
	}

	public void saveLayoutVersion(String layoutVersion) {
		SharedPreferences sp = mContext.getSharedPreferences("layoutVersion",
				Context.MODE_PRIVATE);
		sp.edit().putString("layoutVersion", layoutVersion).commit();
	}

	/**
	 * Works the same way: AppSystem's approval flag is the fallback until saveApprovalFlag stores
	 * a value.
	 */
	public String getApprovalFlag() {
		SharedPreferences sp = mContext.getSharedPreferences("approvalFlag",
				Context.MODE_PRIVATE);
		return sp.getString("approvalFlag", AppSystem.getInstance()
				.getApprovalFlag());
	}

	public void saveApprovalFlag(String approvalFlag) {
		SharedPreferences sp = mContext.getSharedPreferences("approvalFlag",
				Context.MODE_PRIVATE);
		sp.edit().putString("approvalFlag", approvalFlag).commit();
	}

	/**
	 * The value is kept as a string under the key isShowUpdateDialog. This returns "" until
	 * saveShowUpdateDialogDate runs.
	 */
	public String getShowUpdateDialogDate() {
		SharedPreferences sp = mContext.getSharedPreferences(
				"isShowUpdateDialog", Context.MODE_PRIVATE);
		return sp.getString("isShowUpdateDialog", "");
	}

	public void saveShowUpdateDialogDate(String isShowUpdateDialog) {
		SharedPreferences sp = mContext.getSharedPreferences(
				"isShowUpdateDialog", Context.MODE_PRIVATE);
		sp.edit().putString("isShowUpdateDialog", isShowUpdateDialog).commit();
	}

	public void saveCheckOrg(String signName) {
		SharedPreferences sp = mContext.getSharedPreferences(SIGNNAME,
				Context.MODE_PRIVATE);
		// A null name is stored as "", so getCheckOrg returns "" whether the name was never saved
		// or saved as null.
		sp.edit().putString("checkorg", signName == null ? "" : signName)
				.commit();
	}
	/**
	 * 获取选择组织的name
	 * @return 组织name
	 */
	public String getCheckOrg() {
		SharedPreferences sp = mContext.getSharedPreferences(SIGNNAME,
				Context.MODE_PRIVATE);
		return sp.getString("checkorg", "");
	}
	/**
	 * 保存组织登陆状态，状态成功表示登陆成功
	 * @param isSuccess
	 */
	public void saveOrgloginState(boolean isSuccess) {
		// Stored next to the sign name. getOrgloginState reads false when nothing has been saved.
		SharedPreferences sp = mContext.getSharedPreferences(SIGNNAME,
				Context.MODE_PRIVATE);
		sp.edit().putBoolean("orgloginState", isSuccess).commit();
	}
	/**
	 * 获取登陆状态
	 */
	public boolean getOrgloginState() {
		SharedPreferences sp = mContext.getSharedPreferences(SIGNNAME,
				Context.MODE_PRIVATE);
		return sp.getBoolean("orgloginState", false);
	}

	/**
	 * Writes the flag that getHasUpateMes reads, which defaults to false.
	 */
	public void hasUpadaeMes(boolean has) {
		SharedPreferences sp = mContext.getSharedPreferences(HASUPDATEMES,
				Context.MODE_PRIVATE);
		sp.edit().putBoolean("hasupdate", has).commit();
	}

	public boolean getHasUpateMes() {
		SharedPreferences sp = mContext.getSharedPreferences(HASUPDATEMES,
				Context.MODE_PRIVATE);
		return sp.getBoolean("hasupdate", false);
	}

	/**
	 * The update response and the notify key share the UPDATERESPONSE file under different keys.
	 */
	public void saveUpdateRes(String res) {
		SharedPreferences sp = mContext.getSharedPreferences(UPDATERESPONSE,
				Context.MODE_PRIVATE);
		sp.edit().putString("updateres", res).commit();
	}

	public String getUpdateRes() {
		SharedPreferences sp = mContext.getSharedPreferences(UPDATERESPONSE,
				Context.MODE_PRIVATE);
		return sp.getString("updateres", "");
	}

	public void saveNotifykey(String res) {
		SharedPreferences sp = mContext.getSharedPreferences(UPDATERESPONSE,
				Context.MODE_PRIVATE);
		sp.edit().putString("notifykey", res).commit();
	}

	public String getNotifykey() {
		SharedPreferences sp = mContext.getSharedPreferences(UPDATERESPONSE,
				Context.MODE_PRIVATE);
		return sp.getString("notifykey", "");
	}

	/**
	 * Both values go through one editor and one commit, so they are written together.
	 * getJDCODEFLAG and getJDAUTHCODE each return "" when their value is missing.
	 */
	public void saveJDIntentData(String codeflag, String authcode) {
		SharedPreferences sp = mContext.getSharedPreferences(JDINTENTDATA,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(CODEFLAG, codeflag);
		editor.putString(AUTHCODE, authcode);
		editor.commit();
	}

	public String getJDCODEFLAG() {
		SharedPreferences sp = mContext.getSharedPreferences(JDINTENTDATA, Context.MODE_PRIVATE);
		return sp.getString(CODEFLAG, "");
	}
	public String getJDAUTHCODE() {
		SharedPreferences sp = mContext.getSharedPreferences(JDINTENTDATA, Context.MODE_PRIVATE);
		return sp.getString(AUTHCODE, "");
	}
	
	public void saveJhAppId(String codeflag) {
		SharedPreferences sp = mContext.getSharedPreferences(JDINTENTDATA,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(LOGIN_TOKEN_JHAPPID, codeflag);
		editor.commit();
	}

	/**
	 * A missing, null or empty stored value is replaced by a fixed default string, so this never
	 * returns "" or null.
	 */
	public String getJhAppId() {
		SharedPreferences sp = mContext.getSharedPreferences(JDINTENTDATA, Context.MODE_PRIVATE);
		String stValue = sp.getString(LOGIN_TOKEN_JHAPPID, "");
		if(TextUtils.isEmpty(stValue)){
		    stValue = "YOUR_JH_APP_ID";
		}
		return stValue;
	}
	
	/**
	 * The parameter is stored as the app secret whatever its name.
	 */
	public void saveJhAppSecret(String codeflag) {
		SharedPreferences sp = mContext.getSharedPreferences(JDINTENTDATA,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(LOGIN_TOKEN_SECRET, codeflag);
		editor.commit();
	}

	/**
	 * Uses the same fallback as getJhAppId: even a stored empty string makes it return the fixed
	 * default.
	 */
	public String getJhAppSecret() {
		SharedPreferences sp = mContext.getSharedPreferences(JDINTENTDATA, Context.MODE_PRIVATE);
		String stValue = sp.getString(LOGIN_TOKEN_SECRET, "");
		if(TextUtils.isEmpty(stValue)){
		    stValue = "YOUR_JH_APP_SECRET";
		}
		return stValue;
	}
	
	/**
	 * Saved in the same file as the app id and secret, under LOGIN_TOKEN_MSG. getTokeMsg returns
	 * "" when unset and has no fallback.
	 */
	public void saveTokeMsg(String token) {
		SharedPreferences sp = mContext.getSharedPreferences(JDINTENTDATA,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(LOGIN_TOKEN_MSG, token);
		editor.commit();
	}

	public String getTokeMsg() {
		SharedPreferences sp = mContext.getSharedPreferences(JDINTENTDATA, Context.MODE_PRIVATE);
		String stValue = sp.getString(LOGIN_TOKEN_MSG, "");
		return stValue;
	}
}
