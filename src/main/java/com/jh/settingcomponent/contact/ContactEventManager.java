/*
 * Handles the contact component's set-user-info event by starting the personal information
 * activity from the event's activity, but only when no component named "qgpyijiecomponent" is
 * registered.
 */
package com.jh.settingcomponent.contact;

import android.app.Activity;
import android.content.Intent;

import com.jh.component.Components;
import com.jh.publiccomtactinterface.event.ContactSetUserInfoEvent;
import com.jh.settingcomponent.usercenter.activity.PersonalInfomationActivity;

public class ContactEventManager {
	public void onEvent(ContactSetUserInfoEvent event) {
		if(!Components.hasComponent("qgpyijiecomponent")){
			Activity context = event.getContext();
			Intent intent = new Intent(context, PersonalInfomationActivity.class);
			context.startActivity(intent);
		}
	}
}
