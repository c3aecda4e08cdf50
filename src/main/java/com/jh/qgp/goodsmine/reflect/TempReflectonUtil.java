/*
 * Opens activities given by fully qualified class name: gotoActivity loads the class by reflection
 * and starts it with an explicit Intent, and the two shortcuts pass fixed settings-screen class
 * names to it.
 */
package com.jh.qgp.goodsmine.reflect;

import android.content.Context;
import android.content.Intent;

import com.jh.app.util.BaseToastV;
import com.jh.util.LogUtil;

public class TempReflectonUtil {



	public static void gotoActivity(Context context, String name){
		// A null name only logs and returns without any message to the user.
		if(null==name){
			LogUtil.println("参数为null");
			return;
		}
		Class<?> clazz=null;
		try{
			// If the class is absent from the build, ClassNotFoundException is caught and a short
			// toast is shown instead of crashing.
			clazz=Class.forName(name);
			Intent intent=new Intent(context, clazz);
			context.startActivity(intent);
		}catch (ClassNotFoundException e){
			BaseToastV.getInstance(context).showToastShort("不支持此功能");
		}
	}
	public static void goToNotifySoundPage(Context context){
		String name = "com.jh.settingcomponent.activity.SettingNotificationActivity";
		gotoActivity(context,name);
	}
	public static void goToPicLoadPage(Context context){
		String name = "com.jh.settingcomponent.activity.PhotoLoadManagerActivity";
		gotoActivity(context,name);
	}

}
