/*
 * Opens a live-stream link full screen through the live component found via ImplerControl, or
 * falls back to a web view with a fixed title when that component is absent.
 */
package com.jh.qgp.refelect;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.interfaces.IStartLiveInterface;
import com.jh.qgp.utils.GoToWebviewUtil;

/**
 * Describe: 直播反射类,只支持全屏方式的反射
 * 
 */
public class OnliveReflction {
	/**
	 * 打开直播页面，直播组件不存在时用网页打开
	 * 
	 * @param act
	 * @param link
	 *            直播链接
	 */
	public static void startOnlivePage(Activity act, String link) {
		// A null activity or an empty link makes the call a silent no-op.
		if (act != null && !TextUtils.isEmpty(link)) {
			IStartLiveInterface instance = (IStartLiveInterface) ImplerControl
					.getInstance().getImpl(LiveContants.LIVECOMCONTANTS,
							"IStartLiveInterface", null);
			if (instance != null) {
				instance.startFullScreenActivity(act, 1, link);
			} else {
				GoToWebviewUtil.goToWebview(act, link, "直播");
			}
		}
	}
}
