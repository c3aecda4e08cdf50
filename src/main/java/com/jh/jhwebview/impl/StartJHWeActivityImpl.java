/*
 * Starts the web view screen for a JHWebViewData and picks the activity from the URL. The listed
 * panorama URLs go to a horizontal or X5 activity, or to an external viewer, and all other URLs go
 * to JHWebViewActivity. startJHWebViewActivity drops calls that arrive within 200 ms of the last
 * accepted one. When the VPN is down, the OA login URL stops at a VPN login dialog instead.
 * Otherwise the method builds the intent with getJHWebActIntent and sets the task flags.
 */
package com.jh.jhwebview.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.activity.JHWebViewActivity;
import com.jh.jhwebview.activity.JHWebViewHorizontalActivity;
import com.jh.jhwebview.activity.JHWebViewX5Activity;
import com.jh.jhwebview.initapp.JHWebviewInit;
import com.jh.svpncomponentinterface.interfaces.SVPNInterface;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IGetJHWebActIntent;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

public class StartJHWeActivityImpl implements IStartJHWebViewActivity,
		IGetJHWebActIntent {
	/**
	 * Time of the last accepted start, kept per instance. With calls at 1000 ms and 1150 ms, only
	 * the first is kept; last moves only on acceptance, so a call at 1250 ms goes through.
	 */
	private long last;
	private static final int dealy = 200;
	
	/**
	 * 启动WebView Activity
	 * @param context  上下文
	 * @param passData JHWebViewData实体
	 * @param newTask 是否以新任务方式启动Activity
	 */
	@Override
	public void startJHWebViewActivity(Context context, JHWebViewData passData,boolean newTask) {
		boolean result = true;
		long curTimeMillis = System.currentTimeMillis();
		if ((curTimeMillis - last) < dealy) {
			result = false;
		}else {
			// The timestamp is updated before the data checks, so an accepted call with empty data
			// still blocks starts for the next 200 ms.
			last = curTimeMillis;
			result = true;
		}
		if (result) {
			if(passData==null || TextUtils.isEmpty(passData.getUrl())){
				return;
			}
			//VPN未连接时先弹出VPN登录框
			if(!TextUtils.isEmpty(passData.getUrl()) && passData.getUrl().contains("OAPlus/view/login/login.html?")){
				SVPNInterface iSvpnInterface = (SVPNInterface) ImplerControl
						.getInstance().getImpl(
								"SVPNComponent",
								"SVPNInterface", null);
				// If no SVPN implementation is registered, the check is skipped and the page opens
				// normally.
				if(null != iSvpnInterface && !iSvpnInterface.SVPNisConnect()){
					iSvpnInterface.SVPNLoginDialogShow(context);
					return;
				}
			}
			Intent intent = getJHWebActIntent(context, passData,newTask);
			// setFlags replaces any flags already on the intent rather than adding to them.
			if (!newTask) {
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		}
	}

	/**
	 * 获取启动webview的intent
	 * @param context 上下文
	 * @param passData  数据实体
	 * @param newTask  是否新开Activity
	 */
	@Override
	public Intent getJHWebActIntent(Context context, JHWebViewData passData, boolean newTask) {
		Intent intent = new Intent();
		if (passData != null &&  passData.getUrl()!= null && (passData.getUrl().startsWith(
				"http://panorama-server.example/")
				|| passData.getUrl().startsWith("https://panorama-server.example/")
				||passData.getUrl().contains("720yun.com"))) {
			
			// API 11 through 25 use the horizontal activity. Other versions use the X5 activity
			// when its core is loaded, otherwise a plain ACTION_VIEW intent that carries no
			// PASSDATA extra.
			if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB
					&&Integer.parseInt(Build.VERSION.SDK) < 26) {
				intent.setClass(context, JHWebViewHorizontalActivity.class);
			} else {
				if(!JHWebviewInit.isLoadX5Core()){
					Uri webdress = Uri.parse(passData.getUrl());
					intent = new Intent(Intent.ACTION_VIEW, webdress);
					return intent;
				}else{
					intent.setClass(context, JHWebViewX5Activity.class);
				}
			}
		} else {
			intent.setClass(context, JHWebViewActivity.class);
		}
		intent.putExtra(JHWebviewConstants.PASSDATA, passData);
		return intent;
	}
}
