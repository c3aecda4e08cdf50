package com.jh.customerservice.reflect;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.customerservice.activity.CSActivity;
import com.jh.publiccomtactinterface.model.ContactDTO;
import com.jh.publiccontact.activity.ContactDetailActivity;
import com.jh.publiccontact.util.AdvertiseSetting;
import com.jh.webviewinterface.dto.JHWebViewCallBackDto;
import com.jh.webviewinterface.interfaces.IShouldOverrideUrlLoading;

/**
 * A web page starts the customer service chat with an address
 * jhoabrowser://startchat?sceneType=S[&userId=U&name=N&headUrl=H&appId=A]: the scene S becomes the
 * signed-in user's scene, then the chat with the agent U opens, or without U the customer service
 * pages.
 */
public class StartChat implements IShouldOverrideUrlLoading {
	private static final String PREFIX = "jhoabrowser://startchat";

	@Override
	public boolean needDeal(JHWebViewCallBackDto callBackDto) {
		String url = callBackDto.getUrl();
		return url != null && url.toLowerCase().startsWith(PREFIX);
	}

	@Override
	public boolean shouldOverrideUrlLoading(JHWebViewCallBackDto callBackDto) {
		if (!needDeal(callBackDto)) {
			return false;
		}
		Uri uri = Uri.parse(callBackDto.getUrl());
		Context context = callBackDto.getWebview() != null ? callBackDto.getWebview().getContext()
				: AppSystem.getInstance().getContext();
		String sceneType = uri.getQueryParameter("sceneType");
		if (!TextUtils.isEmpty(sceneType)) {
			AdvertiseSetting.getInstance().setUserSceneType(ContextDTO.getCurrentUserId(), sceneType);
		}
		String userId = uri.getQueryParameter("userId");
		Intent intent;
		if (TextUtils.isEmpty(userId)) {
			intent = new Intent(context, CSActivity.class);
		} else {
			ContactDTO contact = new ContactDTO();
			contact.setUserid(userId);
			contact.setName(uri.getQueryParameter("name"));
			contact.setUrl(uri.getQueryParameter("headUrl"));
			contact.setSceneType(sceneType);
			String appId = uri.getQueryParameter("appId");
			contact.setUserAppId(TextUtils.isEmpty(appId) ? AppSystem.getInstance().getAppId() : appId);
			intent = new Intent(context, ContactDetailActivity.class);
			intent.putExtra("ContactDTO", contact);
			intent.putExtra("scene_type", sceneType);
			intent.putExtra("to_user_status", 0);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}
}
