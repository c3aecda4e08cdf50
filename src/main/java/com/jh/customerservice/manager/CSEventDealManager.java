package com.jh.customerservice.manager;

import android.content.Context;
import android.content.Intent;

import com.jh.common.login.event.LoginSuccessNotifyCCPEvent;
import com.jh.common.login.event.LogoutReAnonymousLoginEvent;
import com.jh.customerservice.activity.CSActivity;
import com.jh.customerservice.util.ContactRemindHandler;
import com.jh.publiccontact.util.ContactActivityManager;
import com.jh.publiccontact.util.GetUserStatusTaskUtil;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

/**
 * The customer service component's answers to the app's events: a menu item of business
 * "customer" opens the customer service pages; after the organisation login the user's customer
 * service status is asked again; after a logout the contact screens close and the reminder goes.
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

	public void onEvent(LoginSuccessNotifyCCPEvent event) {
		GetUserStatusTaskUtil.getInstance().execute(null);
	}

	public void onEventMainThread(LogoutReAnonymousLoginEvent event) {
		ContactActivityManager.finishAll();
		ContactRemindHandler.getInstance().removeRedPoint();
	}
}
