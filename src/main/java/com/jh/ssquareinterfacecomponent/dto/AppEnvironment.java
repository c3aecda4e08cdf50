package com.jh.ssquareinterfacecomponent.dto;

import android.app.Activity;

/**
 * What the app offers the square pages: the chat, set by the component that provides one (null
 * while none does).
 */
public class AppEnvironment {

	public interface IChat {
		void chat(Activity activity, String userId, String appId, String userName, String headIcon);
	}

	public static IChat chat;
}
