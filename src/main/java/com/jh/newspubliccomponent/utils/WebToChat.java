package com.jh.newspubliccomponent.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.refelect.ContactReflection;

/**
 * 新闻网页中的“联系作者”：jhoabrowser://NB_CommunicationInContent?userId=..&userName=..&headUrl=..
 * 打开与该用户的单聊；处理了地址就返回 true
 */
public class WebToChat {

	public static boolean gotoContact(String url, Activity activity, String newsId) {
		Uri uri = Uri.parse(url);
		String userId = uri.getQueryParameter("userId");
		if (TextUtils.isEmpty(userId)) {
			return true;
		}
		ContactReflection.startSingleChat(activity, userId, AppSystem.getInstance().getAppId(),
				uri.getQueryParameter("userName"), uri.getQueryParameter("headUrl"));
		return true;
	}
}
