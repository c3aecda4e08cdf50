/*
 * Answers web page requests about the signed-in user and forwards later login and logout notices
 * to the page. onStart checks the request, then dispatchMethods picks a reply by business type;
 * each reply is a setUserLoginInfo JavaScript call posted on the EventControler bus as a WebEvent.
 * For types 2 and 3 with no user logged in, the login screen opens instead, and the reply comes
 * later through the LoginCallback methods. Those methods reuse the urlTag and business type stored
 * by the last onStart. One shared instance is offered through getInstance.
 */
package com.jh.jhwebview.userlogin.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.ClientBusinessDTO;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.ResultTypeEnum;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.event.WebEvent;
import com.jh.jhwebview.userlogin.bean.UserInfoResDTO;
import com.jh.jhwebview.userlogin.event.CloseEvent;
import com.jh.util.GsonUtil;

/**
 * 向webView提供用户登录信息
 */
public class UserLoginInfoManager implements IBusinessDeal,LoginCallback {
	private WVBusinessDTO req;
	/**
	 * Scratch holder for the JavaScript string being built; each path overwrites it before
	 * posting.
	 */
	private String resJson;
	private Context context;
	private String urlTag;
	/**
	 * Kept after dispatch so that replies from login callbacks carry the type of the most recent
	 * request.
	 */
	private int businessType;
	private static UserLoginInfoManager mInstance = null;

	public static UserLoginInfoManager getInstance() {
		if (mInstance == null) {
			mInstance = new UserLoginInfoManager();
		}
		return mInstance;
	}

	/**
	 * Registers with the event bus and the login broadcasts on construction; onDestory undoes
	 * both.
	 */
	public UserLoginInfoManager() {
		EventControler.getDefault().register(this);
		LoginReceiver.registerCallBack(context, this);
	}

	@Override
	public void onStart(Activity context, String strJson, String urlTag) {
		this.context = context;
		this.urlTag = urlTag;
		if (TextUtils.isEmpty(strJson)) {
			// Error replies pass code and message as separate arguments; JsonPrimitive.toString
			// wraps the message in quotes and escapes it, making it a JavaScript string literal.
			resJson = "javascript:setUserLoginInfo("
					+ ResultTypeEnum.parseURLError.getCode() + ","
					+ new JsonPrimitive(ResultTypeEnum.parseURLError.getMessage()).toString()
					+ "," + urlTag + ")";
			postEvent(resJson);
		} else {
			req = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
			if (req == null) {
				resJson = "javascript:setUserLoginInfo("
						+ ResultTypeEnum.parseDTOError.getCode() + ","
						+ new JsonPrimitive(ResultTypeEnum.parseDTOError.getMessage()).toString()
						+ "," + urlTag + ")";
				postEvent(resJson);
			} else {
				dispatchMethods();
			}
		}

	}

	private void dispatchMethods() {
		businessType = req.getBusinessType();
		// Type 1 only reports whether a user is logged in, as objInfo "1" or "0".
		if (businessType == 1) {
			ClientBusinessDTO resDTO;
			if(ILoginService.getIntance().isUserLogin()){
				resDTO = getResDTO(1+"");
			}else{
				resDTO = getResDTO(0+"");
			}
			resJson = GsonUtil.format(resDTO);
			resJson = "javascript:setUserLoginInfo(" + resJson + "," + urlTag
					+ ")";
			postEvent(resJson);
		} else if (businessType == 2) {
			// Type 2 replies with the session identity as JSON text inside objInfo; orgId is read
			// from the appId.xml asset and repeated under changeOrg and curChangeOrg.
			if(ILoginService.getIntance().isUserLogin()){
				String userid = ILoginService.getIntance().getLoginUserId();
				if (userid != null) {
					String orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
					JsonObject jsonObject = new JsonObject();
					jsonObject.addProperty("userId",ILoginService.getIntance().getLoginUserId());
					jsonObject.addProperty("appId", AppSystem.getInstance().getAppId());
					jsonObject.addProperty("sessionId", ContextDTO.getCurrentSessionId());
					jsonObject.addProperty("orgId", orgId);
					jsonObject.addProperty("changeOrg", orgId);
					jsonObject.addProperty("curChangeOrg", orgId);
					resJson = GsonUtil.format(getResDTO(jsonObject.toString()));
					resJson = "javascript:setUserLoginInfo(" + resJson + ","
							+ urlTag + ")";
				} else {
					resJson = GsonUtil.format(getResDTO("用户信息获取失败"));
					// A null user id is answered in the error form, with the getInfoError code and
					// message.
					resJson = "javascript:setUserLoginInfo("
							+ ResultTypeEnum.getInfoError.getCode() + ","
							+ new JsonPrimitive(ResultTypeEnum.getInfoError.getMessage()).toString() + ","
							+ urlTag + ")";
				}
				postEvent(resJson);
			}else{
				// No reply is posted now; after a successful login, the login callback posts its
				// userId argument instead.
				LoginActivity.startLogin(context);
			}
		} else if (businessType == 3) {
			if(ILoginService.getIntance().isUserLogin()){
				String orgId = AppSystem.getInstance().readXMLFromAssets(
						"appId.xml", "orgId");
				JsonObject jsonObject = new JsonObject();
				jsonObject.addProperty("userId",
						ILoginService.getIntance().getLoginUserId());
				jsonObject
						.addProperty("appId", AppSystem.getInstance().getAppId());
				jsonObject.addProperty("sessionId",
						ContextDTO.getCurrentSessionId());
				jsonObject.addProperty("orgId", orgId);
				jsonObject.addProperty("changeOrg", orgId);
				jsonObject.addProperty("curChangeOrg", orgId);
				// Type 3 builds the same payload as type 2 but replies through login, the same
				// path the login callback uses; any other type posts nothing.
				login(jsonObject.toString(), false);
			}else{
				LoginActivity.startLogin(context);
			}
				
		}
	}

	/**
	 * Posts a fixed not-logged-in text as objInfo, still with the ok code.
	 */
	public void notLogin(){
			resJson = GsonUtil.format(getResDTO("未登录"));
			resJson = "javascript:setUserLoginInfo(" + resJson
					+ "," + urlTag + ")";
			postEvent(resJson);
	}
	
	/**
	 * Shows a toast and posts the logout reply built by getLogoutResDTO, with no urlTag.
	 */
	private void userLogout(String userid) {
		BaseToastV.getInstance(context).showToastLong("注销啦。。。");
		resJson = GsonUtil.format(getLogoutResDTO(userid));
		resJson = "javascript:setUserLoginInfo(" + resJson
				+ ",)";
		postEvent(resJson);
	}

	private void postEvent(String resJson) {
		WebEvent webEvent = new WebEvent();
		webEvent.setJsToWeb(resJson);
		EventControler.getDefault().post(webEvent);
	}

	@Override
	public void onBack() {
		
	}

	private void changeUser() {
		CloseEvent closeEvent = new CloseEvent();
		EventControler.getDefault().post(closeEvent);
	}

	@Override
	public void onDestory() {
		LoginReceiver.unregisterCallBack(context, this);
		EventControler.getDefault().unregister(this);
	}

	@Override
	public void loginCancel() {
		
	}

	@Override
	public void logout(String userId) {
		// Null or empty ids are ignored; the id "4" posts a CloseEvent through changeUser, and any
		// other id is reported to the page as a logout.
		if (!TextUtils.isEmpty(userId)) {
			if (userId.equals("4")) {
				changeUser();
			} else {
				userLogout(userId);
			}
		}
	}

	@Override
	public void login(String userId, boolean isAnonymous) {
		// Anonymous logins post nothing; otherwise the given string becomes objInfo, which in the
		// type 3 path is the JSON payload rather than a bare id.
		if (!isAnonymous) {
			resJson = GsonUtil.format(getResDTO(userId));
			resJson = "javascript:setUserLoginInfo(" + resJson + ","
					+ urlTag + ")";
			postEvent(resJson);
		}
	}
	
	/**
	 * The payload is serialized into businessJson, so objInfo reaches the page as JSON inside a
	 * JSON string. For example, type 1 with a logged-in user gives businessType 1, the ok code and
	 * a businessJson holding objInfo "1".
	 */
	private ClientBusinessDTO getResDTO(String obj) {
		UserInfoResDTO resDto = new UserInfoResDTO();
		resDto.setObjInfo(obj);
		ClientBusinessDTO businessDTO = new ClientBusinessDTO();
		businessDTO.setBusinessType(businessType);
		businessDTO.setCode(ResultTypeEnum.ok.getCode());
		businessDTO.setMessage(ResultTypeEnum.ok.getMessage());
		businessDTO.setBusinessJson(GsonUtil.format(resDto));
		return businessDTO;
	}
	
	/**
	 * Unlike getResDTO, sets business type 4 and the userLogout code whatever the last request
	 * was.
	 */
	private ClientBusinessDTO getLogoutResDTO(String obj) {
		UserInfoResDTO resDto = new UserInfoResDTO();
		resDto.setObjInfo(obj);
		ClientBusinessDTO businessDTO = new ClientBusinessDTO();
		businessDTO.setBusinessType(4);
		businessDTO.setCode(ResultTypeEnum.userLogout.getCode());
		businessDTO.setMessage(ResultTypeEnum.userLogout.getMessage());
		businessDTO.setBusinessJson(GsonUtil.format(resDto));
		return businessDTO;
	}

}
