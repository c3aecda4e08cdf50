/*
 * Wraps three HTTP calls for the about section: checking for an update, submitting user feedback,
 * and fetching share content. Each call takes a JHHttpClient from ContextDTO and falls back to a
 * new plain client when ContextDTO throws UnInitiateException. It then sets timeouts and posts the
 * request object serialized to JSON by GsonUtil. getVersion caches the raw update JSON in
 * SharedPreferencesUtil before parsing it, and setUserFeed fills an AppFeedbackDTO from
 * ContextDTO, AppSystem and the package info, then sends it wrapped in a FeedBackDTOSend.
 */
package com.jh.common.about.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.jh.common.about.view.ShareReq;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.application.ApprovalAddress;
import com.jh.common.bean.AppFeedbackDTO;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.FeedBackDTOSend;
import com.jh.common.bean.UpdateReponse;
import com.jh.common.bean.UpdateReq;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.component.getImpl.ImplerControl;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.jh.utils.PublicUrls;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;
import com.tallelin.logincomponentinterface.interfaces.IPublicClientCache;

public class AboutService {
	public AboutService() {
	}

	/**
	 * Returns a freshly constructed, empty UpdateReponse when no request is made or the request
	 * yields null; otherwise it returns the parsed server reply.
	 */
	public UpdateReponse getVersion(UpdateReq reqInfo) {

		String resultJson = null;

		String serviceUrl = ApprovalAddress.getInstance().getUpdateUrl();

		// When the login component supplies an IPublicClientCache implementation, the caller's
		// user id is replaced by a fixed value before sending.
		IPublicClientCache clientCacheHelper = (IPublicClientCache) ImplerControl.getInstance().getImpl(
				CPlusConstants.CPLUS_COMPONENT_NAME, "IPublicClientCache", null);

		if (clientCacheHelper != null) {
			reqInfo.setUserId("00000000000000000000000000000000");
		}

		JHHttpClient jhClient;
		try {
			// The update check uses the no-validate client with short 5 s connect and 10 s read
			// timeouts and a single retry, unlike the 30 s / 90 s web client used below.
			jhClient = ContextDTO.getNoValidateClient();
		} catch (ContextDTO.UnInitiateException e2) {
			jhClient = new JHHttpClient();
		}
		jhClient.setConnectTimeout(5000);
		jhClient.setReadTimeout(10000);
		jhClient.setRetryTimes(1);

		// With an empty userId no request is sent; the JHException is thrown and caught right here
		// only to print a stack trace, and the empty response object is returned.
		if (!TextUtils.isEmpty(reqInfo.getUserId()))
			resultJson = jhClient.request(serviceUrl, GsonUtil.format(reqInfo));
		else {
			try {
				throw new JHException("Network_requests_userId_is_empty");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		UpdateReponse obj = new UpdateReponse();
		if (resultJson != null) {
			// 添加本地缓存
			SharedPreferencesUtil.getInstance().saveUpdateRes(resultJson);
			obj = GsonUtil.parseMessage(resultJson, UpdateReponse.class);
		}
		return obj;
	}

	/**
	 * Always returns null; the server reply from sendFeedBack is not passed back to the caller.
	 */
	public String setUserFeed(String feedbackDescription) {
		// 意见反馈内容对象
		AppFeedbackDTO appFeedbackDTO = new AppFeedbackDTO();
		// 设置意见反馈内容
		appFeedbackDTO.setUserId(ContextDTO.getUserId());
		appFeedbackDTO.setUserName(ContextDTO.getUserName());
		appFeedbackDTO.setDescription(feedbackDescription);
		// The phone field is filled with the user name too, the same value as userName.
		appFeedbackDTO.setPhone(ContextDTO.getUserName());
		// 邮箱、即时通讯的传入默认值
		appFeedbackDTO.setEmail("");
		appFeedbackDTO.setIM("");
		// appid和编码包id的传入，默认传入真实正确的参数
		appFeedbackDTO.setAppId(AppSystem.getInstance().getAppId());
		appFeedbackDTO.setAppPackageId(AppSystem.getInstance().getAppPackageId());
		// 手机型号字段传入安卓系统版本号
		appFeedbackDTO.setPhoneModel(Build.VERSION.RELEASE);
		// “OS”固定设置为“android”
		appFeedbackDTO.setPhoneOS("android");
		// 处理状态固定初始为“0”
		appFeedbackDTO.setProcessState("0");
		// 版本号
		try {
			Context context = AppSystem.getInstance().getContext();
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// If the package lookup fails, clientVersion stays unset and the feedback is still
			// sent.
			appFeedbackDTO.setClientVersion(packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e2) {
			e2.printStackTrace();
		}

		sendFeedBack(appFeedbackDTO);
		return null;
	}

	public String getShareContent(String immId, ShareReq reqInfo) {
		// Only reqInfo is forwarded; immId plays no part in the request.
		return getAppShareContent(reqInfo);
	}

	private String sendFeedBack(AppFeedbackDTO appFeedbackDTO) {
		String resultJson = null;
		String serviceUrl = PublicUrls.CBCSubmitAppFeekback();
		// 意见反馈内容暂时使用这个数据结构进行发送
		FeedBackDTOSend feedBackDTOSend = new FeedBackDTOSend();
		feedBackDTOSend.setFeedback(appFeedbackDTO);
		// 获取一个http请求实例
		JHHttpClient jhHttpClient;
		try {
			// Feedback and share requests both use the web client with 30 s connect and 90 s read
			// timeouts.
			jhHttpClient = ContextDTO.getWebClient();
		} catch (ContextDTO.UnInitiateException e1) {
			e1.printStackTrace();
			jhHttpClient = new JHHttpClient();
		}
		jhHttpClient.setConnectTimeout(30000);
		jhHttpClient.setReadTimeout(90000);
		resultJson = jhHttpClient.request(serviceUrl, GsonUtil.format(feedBackDTOSend));
		return resultJson;
	}

	private String getAppShareContent(ShareReq reqInfo) {
		String resultJson = null;

		String serviceUrl = ApprovalAddress.getInstance().getGetShareUrl();

		JHHttpClient jhHttpClient;
		try {
			jhHttpClient = ContextDTO.getWebClient();
		} catch (ContextDTO.UnInitiateException e1) {
			jhHttpClient = new JHHttpClient();
			e1.printStackTrace();
		}
		jhHttpClient.setConnectTimeout(30000);
		jhHttpClient.setReadTimeout(90000);

		// Any exception during logging or the request is caught and printed, leaving resultJson
		// null.
		try {
			LogUtil.println("serviceUrl:" + serviceUrl);
			LogUtil.println("reqInfo:" + GsonUtil.format(reqInfo));
			resultJson = jhHttpClient.request(serviceUrl, GsonUtil.format(reqInfo));
			LogUtil.println("result:" + resultJson);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns the raw JSON text, or null on failure; parsing is left to the caller.
		return resultJson;
	}
}
