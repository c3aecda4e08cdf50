/*
 * Keeps the logged-in user's login result in one named preferences file, through the getString,
 * saveString, getBoolean and saveBoolean calls inherited from PreferencesWrapper. Each value sits
 * under its own string key, and every string getter falls back to an empty string when nothing was
 * saved. getSecurityOther and getAccountInfo assemble beans from the single getters, while
 * saveSecurityOther and saveAccountInfo spread a bean back over the single setters.
 * getAppServiceType fills in the server type from asset configuration the first time it is read,
 * and getAppServiceTypeValue maps that type to a numeric code.
 */
package com.jh.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.bean.AccountInfo;
import com.jh.common.login.bean.SecurityOther;
import com.jh.persistence.file.PreferencesWrapper;

/** C+本地存储登录用户基础信息配置
 */
public class CPlusLoginResultSharePreference extends PreferencesWrapper {
	
	/**
	 * Name of the preferences file; every key below lives in it, including the per-user activation
	 * flags.
	 */
	private static final String CPLUS_LOGIN_RESULT_SP_NAME = "cplus_login_result_sp";
	
	// 安全设置
	private String SECURITY_ENABLE= "security_Enable";
	/**
	 * These strings are the stored keys; renaming one leaves values saved under the old text
	 * unreadable by the getters.
	 */
	private String SECURITY_IPADDRESS= "security_IpAddress";
	private String SECURITY_NAME="security_Name";
	private String SECURITY_PORT="security_Port";
	
	//账号信息
	private String DEPT_ID="dept_Id";
	/**
	 * Written by saveAccountInfo but not read back by getAccountInfo; fetch it with getSaasOrgId.
	 */
	private String SAASORG_ID="saasOrg_Id";
	
	private String DEPT_NAME="dept_Name";
	
	private String FIRST_OR_NEW_PASS="first_Or_New_Pass";
	private String MIN_LENPASS="min_LenPass";
	private String OWN_MOBILE_NUMBER="own_Mobile_Number";
	private String USER_ID="user_Id";
	/**
	 * Key for the part of the account userId after "@", written by saveGUId and read by getGUID.
	 */
	private String GUN_ID = "gun_Id";
	private String USER_NAME="user_Name";
	private String IWCODE = "iwcode";
	private String APPSIGN = "appSign";
	private String ACCESS_TOKEN = "access_token";
	private String ACCESS_TOKEN_TYPE = "access_token_type";
	private String APPSERVER = "appServer";
	
	/**
	 * Server type names stored under APPSERVER; c6 pairs with code "11" and jc6 with code "12" in
	 * getAppServiceType and getAppServiceTypeValue.
	 */
	private final static String APPSERVER_C6 = "c6";
	private final static String APPSERVER_JC6 = "jc6";
	private final static String C6SERVER_VALUE ="11";
	private final static String JC6SERVER_VALUE ="12";
	/**
	 * Shared instance; it is built on the first getInstance call and kept for the life of the
	 * process.
	 */
	private static CPlusLoginResultSharePreference mInstance = null;
	protected CPlusLoginResultSharePreference(String name, Context context) {
		super(name, context);
	}

	/**
	 * Lazy creation without locking; once the instance exists, the context passed on later calls
	 * is ignored and the first caller's context stays in use.
	 */
	public static CPlusLoginResultSharePreference getInstance(Context context){ 
		if(mInstance == null){
			mInstance = new CPlusLoginResultSharePreference(CPLUS_LOGIN_RESULT_SP_NAME, context);
		}
		return mInstance;
	}
	
	
	/**
	 * 获取安全验证参数
	 * @return
	 */
	public SecurityOther getSecurityOther(){
		SecurityOther so = new SecurityOther();
		so.setSecurityEnable(getSecurityEnable());
		so.setSecurityIpAddress(getSecurityIPAddress());
		so.setSecurityName(getSecurityName());
		so.setSecurityPort(getSecurityPort());
		return so;
	}
	
	/**
	 * 保存安全验证参数
	 * @param so
	 */
	public void saveSecurityOther(SecurityOther so){
		saveSecurityEnable(so.getSecurityEnable());
		saveSecurityIPAddress(so.getSecurityIpAddress());
		saveSecurityName(so.getSecurityName());
		saveSecurityPort(so.getSecurityPort());
	}
	
	/**
	 * 获取账号基本信息
	 * @return
	 */
	public AccountInfo getAccountInfo(){
		// Reads each field from its own key, so fields never saved come back as empty strings;
		// SaasOrgId and the guid are not set on the returned bean.
		AccountInfo ai = new AccountInfo();
		ai.setDeptId(getDeptId());
		ai.setFirstOrNewPass(getFirstOrNewPass());
		ai.setMinLenPass(getMinLenPass());
		ai.setOwnMobileNumber(getOwnMobileNumber());
		ai.setUserId(getUserId());
		ai.setUserName(getUserName());
		ai.setDeptName(getDEPT_NAME());
		return ai;
	}
	
	/**
	 * 保存账号基础信息，userId按"@"拆分为用户ID和guid
	 * @param ai
	 */
	public void saveAccountInfo(AccountInfo ai){
		saveDeptId(ai.getDeptId());
		saveSaasOrgId(ai.getSaasOrgId());
		saveFirstOrNewPass(ai.getFirstOrNewPass());
		saveMinLenPass(ai.getMinLenPass());
		saveOwnMobileNumber(ai.getOwnMobileNumber());
		try {
			// Example: "u1@g1" gives user ID "u1" and guid "g1"; with more than one "@" only the
			// first two parts are kept.
			String temp[] = ai.getUserId().split("@");
			saveUserId(temp[0]);
			saveGUId(temp[1]);
		} catch (Exception e) {
			e.printStackTrace();
			saveUserId(ai.getUserId());
			saveGUId(ai.getUserId());
		}
		
		// Runs after the try block either way, so a failed split never skips the user and
		// department names.
		saveUserName(ai.getUserName());
		saveDEPT_NAME(ai.getDeptName());
	}
	
	//登录凭证
	/**
	 * 获取iwcode
	 * @return
	 */
	public String getIwcode(){
		return getString(IWCODE, "");
	}

	/**
	 * 保存iwcode
	 * @param iwcode
	 */
	public void saveIwcode(String iwcode){
		saveString(IWCODE, iwcode);
	}
	
	
	// 安全设置
	// getter and setter methods
	/**
	 * 获取是否为安全连接
	 * @return
	 */
	public String getSecurityEnable(){
		return getString(SECURITY_ENABLE, "");
	}
	
	/**
	 * 保存是否为安全连接
	 * @param security_Enable
	 */
	public void saveSecurityEnable(String security_Enable){
		saveString(SECURITY_ENABLE, security_Enable);
	}
	
	/**
	 * 获取服务器登录IP地址
	 * @return
	 */
	public String getSecurityIPAddress(){
		return getString(SECURITY_IPADDRESS, "");
	}
	
	/**
	 * 保存服务器登录IP地址
	 * @param security_IPAddress
	 */
	public void saveSecurityIPAddress(String security_IPAddress){
		saveString(SECURITY_IPADDRESS, security_IPAddress);
	}
	
	
	/**
	 * 获取服务器名称
	 * @return
	 */
	public String getSecurityName(){
		return getString(SECURITY_NAME, "");
	}
	
	/**
	 * 保存服务器名称
	 * @param security_Name
	 */
	public void saveSecurityName(String security_Name){
		saveString(SECURITY_NAME, security_Name);
	}
	
	/**
	 * 获取服务器登录端口
	 * @return
	 */
	public String getSecurityPort(){
		return getString(SECURITY_PORT, "");
	}
	
	/**
	 * 保存服务器登录端口
	 * @param security_Port
	 */
	public void saveSecurityPort(String security_Port){
		saveString(SECURITY_PORT, security_Port);
	}
	
	
	//账号信息
	/**
	 * 获取当前登录人的组织
	 * @return
	 */
	public String getDeptId(){
		return getString(DEPT_ID, "");
	}
	/**
	 * 获取appSign
	 * @return
	 */
	public String getAppSign(){
		return getString(APPSIGN, "");
	}
	
	public void setAppSign(String appSign){
		saveString(APPSIGN, appSign);
	}
	
	/**
	 * 保存当前登录人的组织
	 * @param dept_Id
	 */
	public void saveDeptId(String dept_Id){
		saveString(DEPT_ID, dept_Id);
	}
	
	/**
	 * 获取登陆人的首次密码或重置密码
	 * @return
	 */
	public String getFirstOrNewPass(){
		return getString(FIRST_OR_NEW_PASS, "");
	}
	
	/**
	 * 登陆人的首次密码或重置密码
	 * @param first_Or_New_Pass
	 */
	public void saveFirstOrNewPass(String first_Or_New_Pass){
		saveString(FIRST_OR_NEW_PASS, first_Or_New_Pass);
	}
	
	/**
	 * 获取登陆人的密码长度限制
	 * @return
	 */
	public String getMinLenPass(){
		return getString(MIN_LENPASS, "");
	}
	
	/**
	 * 登陆人的密码长度限制
	 * @param min_LenPass
	 */
	public void saveMinLenPass(String min_LenPass){
		saveString(MIN_LENPASS, min_LenPass);
	}
	
	/**
	 * 获取当前登录人的电话号码
	 * @return
	 */
	public String getOwnMobileNumber(){
		return getString(OWN_MOBILE_NUMBER, "");
	}
	
	/**
	 * 保存当前登录人的电话号码
	 * @param OwnMobileNumber
	 */
	public void saveOwnMobileNumber(String OwnMobileNumber){
		saveString(OWN_MOBILE_NUMBER, OwnMobileNumber);
	}
	
	/**
	 * 获取当前登录人的ID
	 * @return
	 */
	public String getUserId(){
		return getString(USER_ID, "");
	}
	
	/**
	 * 保存当前登录人的ID
	 * @param userId
	 */
	public void saveUserId(String userId){
		saveString(USER_ID, userId);
	}
	
	/**
	 * 保存部门名称
	 * @param dept_name
	 */
	public void saveDEPT_NAME(String dept_name){
		saveString(DEPT_NAME, dept_name);
	}
	
	/**
	 * 获取当前登录人的用户名
	 * @return
	 */
	public String getUserName(){
		return getString(USER_NAME, "");
	}
	
	public String getDEPT_NAME(){
		return getString(DEPT_NAME, "");
	}
	
	/**
	 * 保存当前登录人的用户名
	 * @param userName
	 */
	public void saveUserName(String userName){
		saveString(USER_NAME, userName);
	}
	
	/**
	 * guid
	 * @param guId
	 */
	public void saveGUId(String guId){
		saveString(GUN_ID, guId);
	}
	
	public String getGUID(){
		return getString(GUN_ID, "");
	}
	
	/**
	 * 保存当前登录人的服务器appserver
	 * @param appServer
	 */
	public void saveAPPSERVER(String appServer){		
		saveString(APPSERVER, appServer);
	}
	
	/**
	 * 获取当前登录人的服务器appserver
	 * @return
	 */
	public String getAPPSERVER(){
		return getString(APPSERVER, "");
	}
	
	public void saveAccessToken(String access_token) {
		saveString(ACCESS_TOKEN, access_token);
	}
	
	public String getAccessToken() {
		return getString(ACCESS_TOKEN, "");
	}
	
	public void saveAccessTokenType(String access_token) {
		saveString(ACCESS_TOKEN_TYPE, access_token);
	}
	
	public String getAccessTokenType() {
		return getString(ACCESS_TOKEN_TYPE, "");
	}
	
	
	/**
	 * 保存SaasOrgId
	 * @param SaasOrgId
	 */
	public void saveSaasOrgId(String SaasOrgId){
		
		saveString(SAASORG_ID, SaasOrgId);
		
	}
	
	/**
	 * 获取SaasOrgId
	 * @return
	 */
	public String getSaasOrgId(){
		
		return getString(SAASORG_ID, "");
		
	}
	
	
	private final static String JC6PUBLICKEY = "jc6publickey";
	
	public void savePublicKey(String jc6publickey){
		saveString(JC6PUBLICKEY, jc6publickey);
	}
	public String getPublicKey(){
		return getString(JC6PUBLICKEY, "");
	}
	
	/**
	 * The userId itself is the key, so these flags share the file with the fixed keys above; an ID
	 * equal to one of those key strings would overwrite that field. saveActivation performs the
	 * same write.
	 */
	public void saveActivationStatus(String userId, boolean isActivation){
		saveBoolean(userId, isActivation);
	}
	
	/**
	 * 是否激活
	 * @param userId 用户ID
	 * @return 是否激活
	 */
	public boolean getIsActivation(String userId){
		// Returns false for a user with no stored flag.
		return getBoolean(userId, false);
	}
	
	/**
	 * 激活
	 * @param userId 用户ID
	 * @param isActivation 是否激活
	 */
	public void saveActivation(String userId, boolean isActivation){
		saveBoolean(userId, isActivation);
	}
	

	/**
	 * 获取当前的服务类型(c6或jc6)
	 * @return
	 */
	public String getAppServiceType() {
		// When nothing is saved yet, C+ClientType from appId.xml decides the type, "11" choosing
		// c6 and any other value jc6, and the choice is persisted so later calls skip the asset
		// read.
		if (TextUtils.isEmpty(getAPPSERVER())) {
			/**
			 * 未保存时，根据appId.xml中的C+ClientType确定服务类型
			 */
			String appid = AppSystem.getInstance().readXMLFromAssets("appId.xml", "C+ClientType");
			if (appid.equals(C6SERVER_VALUE)) {
				saveAPPSERVER(APPSERVER_C6);
			} else {
				saveAPPSERVER(APPSERVER_JC6);
			}
		}
		return getAPPSERVER();
	}

	/**
	 * 获取当前的服务类型，返回的值为11或12
	 * @return
	 */
	public String getAppServiceTypeValue() {
		// Maps the stored type to its code: c6 gives "11" and anything else "12"; null is returned
		// only when getAppServiceType yields an empty string. Either getAppServiceType call here
		// may trigger the lazy fill on first use.
		String serviceValue = null;
		if (!TextUtils.isEmpty(getAppServiceType())) {
			if (APPSERVER_C6.equals(getAppServiceType())) {
				serviceValue = C6SERVER_VALUE;
			} else {
				serviceValue = JC6SERVER_VALUE;
			}
		}
		return serviceValue;
	}
}
