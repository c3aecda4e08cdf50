/*
 * Thin static wrappers that forward custom events to MobclickAgent.onEvent, passing the context
 * through with no checks or extra logic.
 */
package com.pelmedor.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UmengUtils {
	/**
	 * Records an event by its id alone.
	 */
	public static void onEvent(Context context, String evenId) {
		MobclickAgent.onEvent(context, evenId);
	}
	/**
	 * Passes the second string to MobclickAgent as the event's single label value.
	 */
	public static void onEvent(Context context, String evenKey, String detail) {
		MobclickAgent.onEvent(context, evenKey, detail);
	}
	/**
	 * Attaches the map's key-value pairs to the event as its attributes.
	 */
	public static void onEvenObject(Context context, String eventID,
			Map<String, String> map) {
		MobclickAgent.onEvent(context, eventID, map);
	}
}
