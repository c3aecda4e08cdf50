/*
 * Tracks activities through Android lifecycle callbacks in two static lists shared by every
 * instance: `list` holds resumed activities and `listCreate` holds created activities that are not
 * yet destroyed. isRunningActivity reads the newest resumed entry. Destroying the last created
 * activity broadcasts BroadCastAction.ACTIVITYDESTORY through the application context. A stop with
 * no resumed activity left broadcasts a hide-float-message action.
 */
package com.jh.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Intent;
import android.os.Bundle;

import com.jh.callback.model.BroadCastAction;
import com.jh.common.app.application.AppSystem;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class PublicActivityLifeCycleCallback implements
		ActivityLifecycleCallbacks {
	private static List<Activity> list =new ArrayList<Activity>();
	private static List<Activity> listCreate =new ArrayList<Activity>();
	/**
	 * 当前运行的Activity
	 */
	public static Activity isRunningActivity() {
		return list.size()>0?list.get(list.size()-1):null;
	}
	
	/**
	 * 当前创建的所有Activity
	 */
	public static List<Activity> getCreateActivitys() {
		return listCreate;
	}
	
	
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		listCreate.add(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		listCreate.remove(activity);
		// Fires only when the list becomes empty, that is, when the final tracked activity is
		// destroyed.
		if(listCreate.size()==0){
			Intent intent=new Intent();
			intent.setAction(BroadCastAction.ACTIVITYDESTORY);
			AppSystem.getInstance().getContext().sendBroadcast(intent);
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {
		
	}

	@Override
	public void onActivityResumed(Activity activity) {
		list.add(activity);
	}

	@Override
	public void onActivityPaused(Activity activity) {
		list.remove(activity);
	}

	@Override
	public void onActivityStopped(Activity activity) {

		// Android pauses the old activity and resumes the new one before it stops the old one, so
		// a switch inside the app leaves a resumed entry here and sends nothing; going to the
		// background leaves none.
		if(isRunningActivity()==null){
			Intent intent=new Intent("hide_float_message_action");
			activity.sendBroadcast(intent);
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity,
			Bundle outState) {
	}

}
