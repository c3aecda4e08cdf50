package com.jh.customerservice.manager;

import android.content.Context;
import android.content.Intent;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.event.LoginSuccessNotifyCCPEvent;
import com.jh.common.login.event.LogoutReAnonymousLoginEvent;
import com.jh.customerservice.activity.CSActivity;
import com.jh.customerservice.util.ContactRemindHandler;
import com.jh.publiccomtactinterface.event.ContactSearchItemClickEvent;
import com.jh.publiccomtactinterface.model.ContactDTO;
import com.jh.publiccomtactinterface.model.NewlyContactsDto;
import com.jh.publiccontact.activity.ContactDetailActivity;
import com.jh.publiccontact.util.ContactActivityManager;
import com.jh.publiccontact.util.GetUserStatusTaskUtil;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.util.GsonUtil;

/**
 * The customer service component's answers to the app's events: a menu item of business
 * "customer" opens the customer service pages; after the organisation login the user's customer
 * service status is asked again; after a logout the contact screens close and the reminder goes; a
 * person tapped in the contact search opens their chat.
 */
public class CSEventDealManager {

	public void onEvent(ClickEvent event) {
		Object item = event.getObject();
		Context context = event.getContext();
		if (context != null && item instanceof JHMenuItem && ((JHMenuItem) item).getBusiness() != null
				&& "customer".equals(((JHMenuItem) item).getBusiness().trim())) {
			context.startActivity(new Intent(context, CSActivity.class));
		}
	}

	/** A person found by the contact search opens their chat, as a tapped session does. */
	public void onEvent(ContactSearchItemClickEvent event) {
		NewlyContactsDto contact = GsonUtil.fromJson(event.getJson(), NewlyContactsDto.class);
		ContactDTO contactDTO = new ContactDTO();
		contactDTO.setName(contact.getName());
		contactDTO.setUrl(contact.getHeadsculpture());
		contactDTO.setUserid(contact.getOthersideuserid());
		contactDTO.setSceneType(contact.getSceneType());
		contactDTO.setUserAppId(contact.getUserAppId());
		Context context = AppSystem.getInstance().getContext();
		Intent intent = new Intent(context, ContactDetailActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("ContactDTO", contactDTO);
		intent.putExtra("scene_type", contact.getSceneType());
		intent.putExtra("to_user_status", 0);
		context.startActivity(intent);
	}

	public void onEvent(LoginSuccessNotifyCCPEvent event) {
		GetUserStatusTaskUtil.getInstance().execute(null);
	}

	public void onEventMainThread(LogoutReAnonymousLoginEvent event) {
		ContactActivityManager.finishAll();
		ContactRemindHandler.getInstance().removeRedPoint();
	}
}
