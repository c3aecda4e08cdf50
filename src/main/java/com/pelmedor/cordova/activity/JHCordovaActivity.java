/*
 * A Cordova activity plus static helpers that prepare a launch URL and open the activity with it.
 * The helpers run startCordovaActivity or startCordovaActivitySingle, then dealUrl, which may call
 * dealOAUrl, and finally an Intent carrying launchUrl and titleName. dealOAUrl can return null to
 * cancel the launch after it opens the login screen. A LoginReceiver is built in onCreate with
 * this activity as its listener; onChange finishes the page, and onDestroy unregisters the
 * receiver. Activity results with request code 10 are posted as events instead of reaching the
 * Cordova base class.
 */
package com.pelmedor.cordova.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.download.UriEncoder;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.common.utils.ReplaceInitWebParameters;
import com.jh.component.Components;
import com.jh.eventControler.EventControler;
import com.jh.templateinterface.event.OnActivityResultEvent;
import com.jh.utils.UrlResolution;
import com.pelmedor.cordova.Interface.ILoginStatusChanage;
import com.pelmedor.cordova.common.CordovaFileUtil;
import com.pelmedor.cordova.receiver.LoginReceiver;

import java.util.Map;

import org.apache.cordova.CordovaActivity;

public class JHCordovaActivity extends CordovaActivity implements
		ILoginStatusChanage {
	private int EDIT_SAVE = 0;
	private int EDIT_NOSAVE = 1;
	private int NOEDIT_NOSAVE = 2;
	private int EXCEPTION_CLOSE = 3;

	/**
	 * Results with this request code are published through EventControler instead of being handled
	 * by CordovaActivity.
	 */
	private int REQUEST_CODE = 10;

	private LoginReceiver loginReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver gets this activity both as context and as the ILoginStatusChanage listener,
		// and it stays registered until onDestroy.
		loginReceiver = new LoginReceiver(this, this);
	}

	@Override
	public void onChange() {
		// Any reported login-status change closes the page.
		finish();
	}

	/**
	 * An empty component name counts as "www". Only a "www" URL with Components.hasCPlus() goes
	 * through dealOAUrl, which may return null. Every other URL goes through
	 * ReplaceInitWebParameters.replaceParamters.
	 */
	public static String dealUrl(Context context, String url) {
		String comName = CordovaFileUtil.getComNameByUrl(url);
		if (TextUtils.isEmpty(comName)) {
			comName = "www";
		}
		if (comName.equals("www") && Components.hasCPlus()) {
			url = dealOAUrl(context, url);
		} else {
			url = ReplaceInitWebParameters.replaceParamters(context, url);
		}
		return url;
	}

	/**
	 * 处理oa链接，按jhParams拼接参数
	 * 
	 * @param context
	 * @param url
	 * @return 拼接后的链接，需要登录时返回null
	 */
	public static String dealOAUrl(Context context, String url) {
		// Query parameters parsed from the URL. The map is edited in place and then appended back
		// onto the URL by UriEncoder.appendParams at the end.
		Map<String, String> paraMap = UrlResolution.URLRequest(url);
		// jhParams names the values to add, and each check is a substring test. For example,
		// jhParams=userName,appId adds userName from the login preferences and appId from
		// AppSystem, and jhParams itself is then removed.
		if (paraMap.containsKey("jhParams")) {
			CPlusLoginResultSharePreference cpsp = CPlusLoginResultSharePreference
					.getInstance(context);
			String jhParams = paraMap.get("jhParams");
			if (jhParams.contains("deptName")) {
				paraMap.put("deptName", cpsp.getDEPT_NAME()); // 部门名称
			}
			if (jhParams.contains("userName")) {
				paraMap.put("userName", cpsp.getUserName());// 用户名
			}
			if (jhParams.contains("userId")) {
				paraMap.put("userId", cpsp.getUserId());// 用户id
			}

			if (jhParams.contains("appSign")) {
				paraMap.put("appSign", cpsp.getAppSign());
			}
			if (jhParams.contains("appId")) {
				paraMap.put("appId", AppSystem.getInstance().getAppId());// 自身app的id
			}
			if (jhParams.contains("appServer")) {
				paraMap.put(
						"appServer",
						CPlusLoginResultSharePreference.getInstance(
								AppSystem.getInstance().getContext())
								.getAppServiceType());// 应用服务类型
			}
			paraMap.remove("jhParams");
		} 
		
		// isLogin is added on every path, as "1" or "0".
		if (ILoginService.getIntance().isUserLogin()) {
			paraMap.put("isLogin", "1");
		} else {
			paraMap.put("isLogin", "0");
			// If the user is logged out and needLogin=1, the login screen is opened and null is
			// returned, so callers drop the launch.
			if (paraMap != null && paraMap.containsKey("needLogin")
					&& paraMap.get("needLogin").equals("1")) {
				LoginActivity.startLogin(AppSystem.getInstance().getContext());
				return null;
			}

		}

		return UriEncoder.appendParams(paraMap, url);
	}

	/**
	 * 启动cordova页面
	 * 
	 * @param context
	 * @param url
	 * @param title
	 */
	public static void startCordovaActivity(Context context, String url,
			String title) {
		// Launches made from inside this activity are delegated to startCordovaActivitySingle,
		// which uses FLAG_ACTIVITY_NEW_TASK instead of SINGLE_TOP.
		if (context instanceof JHCordovaActivity) {
			startCordovaActivitySingle(context, url, title);
		} else {
			if (TextUtils.isEmpty(url)) {
				return;
			}
			// URLs carrying the JHChat redirect state are passed through unchanged.
			if (!url.contains("state=STATE#JHChat_redirect")) {
				url = dealUrl(context, url);
			}

			// dealUrl returns null when login is required, so the launch stops here.
			if (TextUtils.isEmpty(url)) {
				return;
			}

			Intent intent = new Intent(context, JHCordovaActivity.class);
			intent.putExtra("launchUrl", url);
			intent.putExtra("titleName", title);
			// If this activity is already on top, the existing instance is reused instead of a new
			// one being stacked.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(intent);
		}
	}

	/**
	 * 在新任务中启动cordova页面
	 * 
	 * @param context
	 * @param url
	 * @param title
	 */
	public static void startCordovaActivitySingle(Context context, String url,
			String title) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// JHChat重定向地址直接传，不做处理
		if (!url.contains("state=STATE#JHChat_redirect")) {
			url = dealUrl(context, url);
		}

		if (TextUtils.isEmpty(url)) {
			return;
		}
		Intent intent = new Intent(context, JHCordovaActivity.class);
		intent.putExtra("launchUrl", url);
		intent.putExtra("titleName", title);

		// NEW_TASK lets startActivity work even when the context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver created in onCreate so it does not outlive the activity.
		loginReceiver.unRegister();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result data, request code and result code are copied into an OnActivityResultEvent
		// and posted on the default EventControler.
		if (REQUEST_CODE == requestCode) {
			OnActivityResultEvent onActivityResultEvent = new OnActivityResultEvent(
					"", 103);
			onActivityResultEvent.setIntent(data);
			onActivityResultEvent.setRequestCode(requestCode);
			onActivityResultEvent.setResultCode(resultCode);
			EventControler.getDefault().post(onActivityResultEvent);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}

	}
}
