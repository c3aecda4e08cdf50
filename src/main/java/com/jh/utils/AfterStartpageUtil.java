/*
 * Reads the "activity" entry of appId.xml in assets, loads that class by name, creates it with its
 * no-argument constructor and calls startAfterStartpage with the given context and callback. It
 * returns true only when that call returns normally; an empty entry, a missing class or a failed
 * instantiation prints the stack trace and returns false.
 */
package com.jh.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.callback.ICallBack;
import com.jh.publicInterfaces.IAfterStartpageInterface;

/**
 * 读取appId.xml中配置的activity类，若存在则启动启动页之后的页面
 */

public class AfterStartpageUtil {

	public static boolean checkIsHaveAfterStartpage(Context context, ICallBack<String> callback){
						
		boolean hasClass = false;
		String activity = AppSystem.getInstance().readXMLFromAssets("appId.xml", "activity");
		
		if(!TextUtils.isEmpty(activity)){
			Class<IAfterStartpageInterface> cla = null;
			try {
				cla = (Class<IAfterStartpageInterface>) Class.forName(activity);
				IAfterStartpageInterface impl = cla.newInstance();
				impl.startAfterStartpage(context, callback);
				hasClass = true;
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			
		}
		return hasClass;
	}
}
