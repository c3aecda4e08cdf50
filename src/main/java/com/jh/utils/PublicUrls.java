/*
 * Builds the full endpoint URLs that several modules call, by appending a fixed service path to a
 * base address read from AddressConfig each time a getter runs, so a changed configured address
 * takes effect on the next call. Most getters expect the base to end with "/" and append a path
 * with no leading slash, while a few insert their own "/". RegisterWithAuthCode and
 * getLoginAddress choose the path from BusinessUtil flags, and getLoginAddress can also depend on
 * a class name read from an asset file.
 */
package com.jh.utils;

import android.text.TextUtils;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.publicInterfaces.IAfterStartpageInterface;

/**
 * 多个项目调用的接口
 * @name PublicUrls
 */
public class PublicUrls {

	/**
	 * Service path fragments; packageAddress1 is the one joined by ChangeUserAccount and
	 * ChangeAccountGenAuthCode.
	 */
	public static String packageAddress = "Pelmedor.AMP.BRC.SV.BehaviourManagerSV.svc";
	public static String packageAddress1 = "Pelmedor.AMP.CBC.SV.UserSV.svc";
	public static String packageAddress2 = "Pelmedor.AMP.App.BP.AppManagerBP.svc";

	/**
	 * Example: with a CBC host of "h/" , ChangeUserAccount yields
	 * "h//Pelmedor.AMP.CBC.SV.UserSV.svc/ChangeUserAccount", because that builder adds its own "/".
	 */
	public static String getAddress(){
		return AddressConfig.getInstance().getCBCAddress();
	}

	public static String getAddress1(){
		return AddressConfig.getInstance().getBRCAddress();
	}

	/**
	 * 回复后反馈e路由
	 * @return
	 */
	public static String GetFeedbackWithReplyInfo(){
		// The two getters on the feedback host share the AppFeedbackSV path and differ only in the
		// method segment.
		return AddressConfig.getInstance().getFeedBackAddress()+"Pelmedor.AMP.UFM.SV.AppFeedbackSV.svc/GetFeedbackWithReplyInfo";
	}
	
	/**
	 * 反馈
	 * @return
	 */
	public static String SubmitAppFeekback(){
		return AddressConfig.getInstance().getFeedBackAddress()+"Pelmedor.AMP.UFM.SV.AppFeedbackSV.svc/SubmitAppFeekback";
	}
	/**
	 * cbc  反馈
	 * @return
	 */
	public static String CBCSubmitAppFeekback(){
		// Has the same method segment as SubmitAppFeekback, but on the CBC host and the App.SV
		// service path, so the two URLs are not interchangeable.
		return AddressConfig.getInstance().getCBCAddress()+"Pelmedor.AMP.App.SV.AppFeedbackSV.svc/SubmitAppFeekback";
	}
	
	/**
	 * 获取余额
	 * @return
	 */
	public static String GetBalanceByOwnerId(){
		return AddressConfig.getInstance().getFinanceAddress()+"Pelmedor.AMP.Finance.SV.AccountSV.svc/GetBalanceByOwnerId";
	}
	
	/**
	 * 常用应用  旧
	 * @return
	 */
	public static String GetBehaviourFrequency(){
		return AddressConfig.getInstance().getBRCAddress()+"Pelmedor.AMP.BRC.SV.BehaviourManagerSV.svc/GetBehaviourFrequency";
	}
	
	/**常用应用，根据行为使用频次表Itype值*/
	public static String GetBehaviourFrequencyNew(){
		return AddressConfig.getInstance().getBRCAddress()+"Pelmedor.AMP.BRC.SV.BehaviourManagerSV.svc/GetBehaviourFrequencyNew";
	}
	/**
	 * 发布e投诉图片上传
	 * @return
	 */
	public static String publicDo() {
		// The base comes from the "ServerAddress" key instead of a dedicated getter;
		// getAddress(key) is used the same way below for PIPAddress, FaceShareUrl, EBCAddress,
		// LoginBind and CBCAddress.
		return AddressConfig.getInstance().getAddress("ServerAddress")+"Pelmedor.AMP.NLB.SV.LoaddingSV.svc/Do";
	}
	
	/**
	 * cbc 手机修改密码
	 * @return
	 */
	public static String ResetPwdWithAuthCodePhone(){
		return  AddressConfig.getInstance().getCBCAddress()+"Pelmedor.AMP.CBC.SV.UserSV.svc/ResetPwdWithAuthCodePhone";
	}
	
	/**
	 * 用户获取感兴趣分类
	 * @return
	 */
	public static String GetUserInterestInfoPhone(){
		return  AddressConfig.getInstance().getAddress("PIPAddress")+"Pelmedor.AMP.PIP.SV.UserInterestSV.svc/GetUserInterestInfoPhone";
	}
	
	/**设置用户感兴趣信息*/
	public static String SetUserInterests(){
		return  AddressConfig.getInstance().getAddress("PIPAddress")+"Pelmedor.AMP.PIP.SV.UserInterestSV.svc/SetUserInterests";
	}
	
	/**判断是否初次登陆*/
	public static String CheckFirst(){
		return  AddressConfig.getInstance().getAddress("PIPAddress")+"Pelmedor.AMP.PIP.SV.UserInterestSV.svc/CheckFirst";
	}
	
	/**
	 * 订单付款成功给卖家发消息
	 * @return
	 */
	public static String SendMesToAppOwner(){
		// This getter and RecordUserLogin put "/" before the service path, so the result has a
		// double slash whenever the configured base already ends with one.
		return  AddressConfig.getInstance().getINFOAddress()+"/Pelmedor.AMP.Info.SV.InfoManageSV.svc/SendMesToAppOwner";
				
	}
	
	/**第三方登录获取用户信息*/
	public static String GetThirdBind(){
		return  AddressConfig.getInstance().getCBCAddress()+"Pelmedor.AMP.CBC.SV.UserSV.svc/GetThirdBind";
				
	}
	/**第三方账号解绑*/
	public static String ThirdUnBind(){
		return  AddressConfig.getInstance().getCBCAddress()+"Pelmedor.AMP.CBC.SV.UserSV.svc/ThirdUnBind";
				
	}
	public static String ChangeUserAccount(){
		return getAddress()+"/"+packageAddress1+"/ChangeUserAccount";
	}
	public static String ChangeAccountGenAuthCode(){
		return getAddress()+"/"+packageAddress1+"/ChangeAccountGenAuthCode";	
	}
	/**
	 * CBC 修改密码
	 * @return
	 */
	public static String ChangePwd(){
		return  AddressConfig.getInstance().getCBCAddress()+"Pelmedor.AMP.CBC.SV.UserManagerSV.svc/ChangePwdMsg";
	}
	/**
	 * Goes to the CBC host even though its path names the App service.
	 */
	public static String CheckUpdateApp(){
		return AddressConfig.getInstance().getCBCAddress()+"Pelmedor.AMP.App.BP.AppManagerBP.svc/CheckUpdateApp";
	}
	public static String RecordUserLogin(){
		return AddressConfig.getInstance().getBRCAddress()+"/Pelmedor.AMP.BRC.SV.BehaviourManagerSV.svc/RecordUserLogin";
	}
	public static String UserBindApp(){
		return AddressConfig.getInstance().getAPPAddress()+ "Pelmedor.AMP.App.BP.UserAppBP.svc/UserBindApp";
	}
	public static String BindEmailAccount(){
		return AddressConfig.getInstance().getCBCAddress() +"Pelmedor.AMP.CBC.SV.UserSV.svc/BindEmailAccount";
	}
	
	public static String EmailResetPwdGenAuth(){
		return AddressConfig.getInstance().getCBCAddress() +"Pelmedor.AMP.CBC.SV.UserSV.svc/EmailResetPwdGenAuth";
	}
	public static String EmailPhoneRegister(){
		return AddressConfig.getInstance().getCBCAddress() +"Pelmedor.AMP.CBC.SV.UserSV.svc/EmailPhoneRegisterNew";
	}
	public static String BindPhoneAccount(){
		return AddressConfig.getInstance().getCBCAddress() +"Pelmedor.AMP.CBC.SV.UserManagerSV.svc/BindPhoneAccountMsg";
	}
	public static String NewAccountGenAuthCode(){
		return AddressConfig.getInstance().getCBCAddress() +"Pelmedor.AMP.CBC.SV.UserSV.svc/AccountGenAuthCodePhoneWithAppId";
	}
	public static String GetSMSRegisterChangePwdUser(){
		return AddressConfig.getInstance().getCBCAddress() +"Pelmedor.AMP.CBC.SV.UserSV.svc/GetSMSRegisterChangePwdUser";
	}
	public static String GetAppOwnerType(){
		return AddressConfig.getInstance().getAddress("FaceShareUrl") +"Pelmedor.AMP.App.SV.ShareInfoSV.svc/GetAppOwnerType";
	}
	public static String GetOrgInfoNewBySubId(){
		return AddressConfig.getInstance().getCBCAddress() +"Pelmedor.AMP.CBC.SV.OrganizationSV.svc/GetOrgInfoNewBySubId";
	}
	public static String GetOrgBaseInfoByOrgId(){
		return AddressConfig.getInstance().getAddress("EBCAddress") +"Pelmedor.AMP.EBC.SV.OrganizationQuerySV.svc/GetOrgBaseInfoByOrgId";
	}
	public static String GetOrgForeignInfoById(){
		return AddressConfig.getInstance().getAddress("EBCAddress") +"Pelmedor.AMP.EBC.SV.OrganizationQuerySV.svc/GetOrgForeignInfoById";
	}
	
	/**
	 * These validate-code paths have no .svc service segment and are appended straight to the CBC
	 * base.
	 */
	public static String GetValidateCode(){
		return AddressConfig.getInstance().getCBCAddress() +"Register/GetValidateCode";
	}
	/**忘记密码的验证码*/
	public static String GetValidateCodePwd(){
		return AddressConfig.getInstance().getCBCAddress() +"RetrievePwd/GetValidateCode";
	}
	/**手机激活的验证码*/
	public static String GetValidateCodeActivation(){
		return AddressConfig.getInstance().getCBCAddress() +"Register/GetValidateCodePhone";
	}
	
	/**验证码带图片*/
	public static String NewAccountGenAuthCodePhoneWithPic(){
		return AddressConfig.getInstance().getCBCAddress() +"Pelmedor.AMP.CBC.SV.UserSV.svc/AccountGenAuthCodePhoneWithPicAndAppIdNew";
	}
	/**常用验证码*/
	public static String NewAccountGenAuthCodePhone(){
		return AddressConfig.getInstance().getCBCAddress() +"Pelmedor.AMP.CBC.SV.UserSV.svc/AccountGenAuthCodeWithAppIdTryMax";
	}
	/**注册*/
	public static String RegisterWithAuthCode(){
		// Both flags must be true to get the Pro path: with Tcontrol true and isZSHPro false,
		// RegisterWithAuthCodeMsg is returned.
		if (BusinessUtil.Tcontrol()&&BusinessUtil.isZSHPro())
		return AddressConfig.getInstance().getCBCAddress() +"Pelmedor.AMP.CBC.SV.UserManagerSV.svc/RegisterWithAuthCodeVerifyPro";
		else
			return AddressConfig.getInstance().getCBCAddress() +"Pelmedor.AMP.CBC.SV.UserManagerSV.svc/RegisterWithAuthCodeMsg";
	}


	/**登录地址，isZSHPro 时与其他情况不同*/
	public static String getLoginAddress(boolean isServerLogin){
		// Decision order: a server login always gets LoginBind plus UserLoginNew; otherwise the
		// two Pro flags select UserLoginAuthenPro; otherwise the "activity" entry of appId.xml
		// chooses between UserLoginFC and the default MobLogin.
		String loginUri = null;
		if (isServerLogin) {
			loginUri=getLoginUri(isServerLogin);
		} else {
			if (BusinessUtil.Tcontrol()&&BusinessUtil.isZSHPro()) {
				loginUri=AddressConfig.getInstance().getAddress("LoginBind")+"Pelmedor.AMP.App.SV.UserAppSV.svc/UserLoginAuthenPro";
			} else {
				String activityName = AppSystem.getInstance().readXMLFromAssets("appId.xml", "activity");
				// TextUtils.isEmpty covers both a null and an empty entry, and either one falls
				// back to MobLogin through getLoginUri(false).
				if (TextUtils.isEmpty(activityName)) {
					loginUri=getLoginUri(isServerLogin);
				} else {
					try {
						@SuppressWarnings("unchecked")
						Class<IAfterStartpageInterface> mClass = (Class<IAfterStartpageInterface>) Class.forName(activityName);
						if (mClass!=null) {
							loginUri=AddressConfig.getInstance().getAddress("CBCAddress")+"Pelmedor.AMP.CBC.SV.UserManagerSV.svc/UserLoginFC";
						} else {
							loginUri=getLoginUri(isServerLogin);
						}
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
						// A name that cannot be loaded falls back to the MobLogin address instead
						// of failing the login.
						loginUri=getLoginUri(isServerLogin);
					}
				}
			}
		}
		return loginUri;
	}
	
	/**
	 * Two fixed results: true gives the LoginBind base plus UserLoginNew, and false gives the
	 * CBCAddress base plus MobLogin.
	 */
	public static String getLoginUri(boolean isServerLogin){
		String loginUri;
		if (isServerLogin) {
			loginUri = AddressConfig.getInstance().getAddress("LoginBind")
					+ "Pelmedor.AMP.App.SV.UserAppSV.svc/UserLoginNew";
		} else {
			loginUri = AddressConfig
					.getInstance()
					.getAddress("CBCAddress")
					+ "Pelmedor.AMP.CBC.SV.UserSV.svc/MobLogin"; // 登录
		}
		return loginUri;
	}
	/**登录验证页地址*/
	public static String getLoginVerificationAddress(){
		// A page address under the CBCAddress base, not a .svc endpoint.
		return AddressConfig.getInstance().getAddress("CBCAddress")+"newpager/view/LoginVerify.html";
	}
	/**注册验证页地址*/
	public static String getRegisterVerificationAddress(){
		return AddressConfig.getInstance().getAddress("CBCAddress")+"newpager/view/RegisterVerify.html";
	}
}
