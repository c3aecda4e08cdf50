package com.jh.common.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.SharedPreferencesUtil;

public class CookieUtil {

	/**
	 * 同步新的cookie到本地
	 * @param context
	 * @param url
	 * @param isClear
	 */
	public static void syncCookie(Context context,String url,boolean isClear){
		
		// The saved token is expected as four parts joined by "@@": refresh expiry, refresh token,
		// token expiry and token, in that order.
		String cookie = SharedPreferencesUtil.getInstance().getTokeMsg();
		if(context == null){
			context = AppSystem.getInstance().getContext();
		}
		try {
			
			// Runs before the empty check, so a null token yields no parts here; a token
			// with fewer than four parts fails part-way, after earlier cookies are already set.
			String []splite = cookie == null ? new String[0] : cookie.split("@@");
			// 同步cookie到本地
			CookieSyncManager.createInstance(context);
			CookieManager cookieManager = CookieManager.getInstance();
			
			
			// Clearing ignores the token entirely; with isClear false and an empty token, existing
			// cookies stay as they are.
			if (isClear) {
				// 清空cookie
				cookieManager.removeSessionCookie();
			} else if (!TextUtils.isEmpty(cookie)) {
				// 清空带入接口的cookie
				cookieManager.removeSessionCookie();
				cookieManager.setAcceptCookie(true);
				cookieManager.setCookie(url, "RefresheEpireTime="+splite[0]); // 设置cookie到h5接口路径下
				cookieManager.setCookie(url, "RefreshToken="+splite[1]); // 设置cookie到h5接口路径下
				cookieManager.setCookie(url, "TokenExpireTime="+splite[2]); // 设置cookie到h5接口路径下
				cookieManager.setCookie(url, "Token="+splite[3]); // 设置cookie到h5接口路径下
				// Before API 21 cookies are persisted through CookieSyncManager, from 21 on
				// CookieManager.flush() does it.
				if (Build.VERSION.SDK_INT < 21) {  
					CookieSyncManager.getInstance().sync();  
				} else {  
					CookieManager.getInstance().flush();  
				}  
			}
			Log.e("NsyncCookie success", String.valueOf(url));
			
		} catch (Exception e) {
			Log.e("NsyncCookie failed", e.toString());
		}
	
	}

	
}
