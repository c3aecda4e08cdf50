/*
 * Sets or clears the unread count on the app icon badge through ShortcutBadger. The count can be
 * applied directly or by starting BadgeIntentService with it as the badgeCount extra.
 */
package com.jh.intelligentcommunicate.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.intelligentcommunicate.shortcutbadger.BadgeIntentService;
import com.jh.intelligentcommunicate.shortcutbadger.ShortcutBadger;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.IAddShoppingCart;

/**
 * 标记类
 */
public class NotifyIcon {
	/**
	 * 设置应用角标的未读消息数量
	 * 
	 * @param context
	 * @param count
	 * @return 是否设置成功
	 */
	public static boolean setNum(Context context, int count) {
		// When qgpyijiecomponent is present, the caller's count is ignored and replaced by the
		// unread count from the qgppubliccomponent implementation.
		boolean hasYjComponent = Components.hasComponent("qgpyijiecomponent");
		if(hasYjComponent){
			count = getQGPUnRedMessageCount();
		}
		Log.i("CommunicateAppInit", "" + count);
		// Returns whatever ShortcutBadger reports for applying the final count.
		return ShortcutBadger.applyCount(context, count);
	}
	/**
	 * 通过服务设置应用角标的未读消息数量
	 * 
	 * @param context
	 * @param count
	 */
	public static void setNumSerivice(Context context, int count){
		context.startService(new Intent(context, BadgeIntentService.class).
				putExtra("badgeCount", count));
	}
	
	
	public static int getQGPUnRedMessageCount(){
		IAddShoppingCart productListJS = (IAddShoppingCart) ImplerControl.getInstance().getImpl("qgppubliccomponent", "IAddShoppingCart", null);
		// Returns 0 when no IAddShoppingCart implementation is registered, so setNum then applies
		// 0.
		if (productListJS != null) {
			return productListJS.getUnRedMsgCount(0);
		}else{
			return 0;
		}
	}
	
	public static boolean cancel(Context context) {
		return ShortcutBadger.removeCount(context);
	}
}
