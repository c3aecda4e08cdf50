package com.jh.common.collect;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.taskcontrol.task.DelayTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.db.CollectDBHelper;
import com.jh.common.collect.db.task.GetIPAddressTaskNew;
import com.jh.common.collect.db.task.UpLoadDataForAppInfo;
import com.jh.common.collect.db.task.UpLoadDataForEquipmentInfo;
import com.jh.common.collect.db.task.UpLoadDataForLocation;
import com.jh.common.collect.db.task.UpLoadDataForUserInfo;
import com.jh.common.collect.db.task.bean.appinfo.UpLoadDataForAPPContentBody;
import com.jh.common.collect.db.task.bean.equipmentinfo.UpLoadDataForEquipmentContentBody;
import com.jh.common.collect.db.task.bean.locationinfo.UpLoadDataForLocationContentBody;
import com.jh.common.collect.db.task.bean.userinfo.UpLoadDataForLoginContentBody;

import java.util.List;
import java.util.Vector;

public class CollectService extends Service {
	public static final int DO_TASK = 0x111;
	private Context mContext;
	private CollectDBHelper ops;
	/**
	 * Static, so the same tasks are kept across service instances. addCollectTask avoids
	 * duplicates; the handler loop iterates the vector without the class lock.
	 */
	private static Vector<DelayTask> collectTask = new Vector<>();
	/**
	 * 10 * 60 * 1000 ms = 10 minutes between rounds of queued collect tasks.
	 */
	private static int cycleTime =  10 * 60 * 1000;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Every registered task is queued again, then the next round is scheduled, so after
			// the first delay the loop runs every cycleTime for the life of the service.
			case DO_TASK:
				for (DelayTask task : collectTask) {
					JHTaskExecutor.getInstance().addTask(task);
				}
				handler.sendEmptyMessageDelayed(DO_TASK, cycleTime);
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	public static void addCollectTask(DelayTask task){
		synchronized (CollectService.class) {
			if(!collectTask.contains(task)){
				collectTask.add(task);
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Below API 18 a blank notification is enough to run in the foreground. From 18 to 25,
		// InnerService starts foreground with the same id and then stops, which removes the shared
		// notification. From API 26 onward the service does not go foreground.
		if (Build.VERSION.SDK_INT < 18) {
			startForeground(CollectService.class.hashCode(), new Notification());
		} else if (Build.VERSION.SDK_INT < 26) {
			startForeground(CollectService.class.hashCode(), new Notification());
			startService(new Intent(this, InnerService.class));
		}
		// The first round runs one full cycle after creation, not immediately.
		handler.sendEmptyMessageDelayed(DO_TASK, cycleTime);
		mContext = this;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With START_STICKY a restart can deliver a null intent; in that case nothing is uploaded.
		if (intent != null) {
			infoType = (CollectDBHelper.UploadInfoType) intent
					.getSerializableExtra("infoType");
			if (ops == null) {
				ops = CollectDBHelper.getInstance(this);
			}
			// all uploads location, then login, then app records; each type is sent only when its
			// list is non-empty.
			if (infoType != null
					&& infoType.equals(CollectDBHelper.UploadInfoType.location)) {
				List<UpLoadDataForLocationContentBody> list = ops.getLocationInfo();
				if (list != null && list.size() > 0) {
					upLoadDataForLocation(list);
				}
			}else if (infoType != null&& infoType.equals(CollectDBHelper.UploadInfoType.login)) {
				List<UpLoadDataForLoginContentBody> list = ops.getUserInfo();
				if (list != null && list.size() > 0) {
					upLoadDataForLogin(list);
				}
			}else if (infoType != null&& infoType.equals(CollectDBHelper.UploadInfoType.app)) {
				List<UpLoadDataForAPPContentBody> list = ops.getAppInfo();
				if (list != null && list.size() > 0) {
					upLoadDataForApps(list);
				}
			}else if (infoType != null&& infoType.equals(CollectDBHelper.UploadInfoType.all)) {
				List<UpLoadDataForLocationContentBody> locationDTONews = ops.getLocationInfo();
				if(locationDTONews != null && locationDTONews.size()>0){
					upLoadDataForLocation(locationDTONews);
				}
				List<UpLoadDataForLoginContentBody> sessionDTOs = ops.getUserInfo();
				if (sessionDTOs != null && sessionDTOs.size() > 0) {
					upLoadDataForLogin(sessionDTOs);
				}
				List<UpLoadDataForAPPContentBody> appInfoDTOs = ops.getAppInfo();
				if (appInfoDTOs != null && appInfoDTOs.size() > 0) {
					upLoadDataForApps(appInfoDTOs);
				}
			}
			
		}
		// Asks the system to recreate the service if it is killed.
		return Service.START_STICKY;
	}

	private void upLoadDataForLocation(List<UpLoadDataForLocationContentBody> mLocationDTOs){
		UpLoadDataForLocation task = new UpLoadDataForLocation(mContext, mLocationDTOs);
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	public static void uploadDataForLogin(List<UpLoadDataForLoginContentBody> mLoginDOs){
		UpLoadDataForUserInfo task = new UpLoadDataForUserInfo(AppSystem.getInstance().getContext(), mLoginDOs);
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	public static void uploadDataForEquipment(List<UpLoadDataForEquipmentContentBody> mLoginDOs){
		UpLoadDataForEquipmentInfo task = new UpLoadDataForEquipmentInfo(AppSystem.getInstance().getContext(), mLoginDOs);
		JHTaskExecutor.getInstance().addTask(task);
	}
	private void upLoadDataForApps(List<UpLoadDataForAPPContentBody> mAppDOs){
		UpLoadDataForAppInfo task = new UpLoadDataForAppInfo(mContext, mAppDOs);
		JHTaskExecutor.getInstance().addTask(task);
	}
	private void upLoadDataForLogin(List<UpLoadDataForLoginContentBody> mLoginDOs){
		uploadDataForLogin(mLoginDOs);
	}
	
	public static void startCollectService(Context context,
			CollectDBHelper.UploadInfoType type) {
		Intent intent = new Intent(context, CollectService.class);
		intent.putExtra("infoType", type);
		context.startService(intent);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public static class InnerService extends Service {
		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}

		@Override
		public void onCreate() {
			super.onCreate();
			// Uses the same notification id as CollectService, so stopForeground(true) here
			// removes the notification both of them share.
			startForeground(CollectService.class.hashCode(), new Notification());
			stopSelf();
		}

		@Override
		public void onDestroy() {
			stopForeground(true);
			super.onDestroy();
		}
	}
	
	/**
	 * Returns the cached address, or an empty string if none is stored, with no age check.
	 */
	public static String getIPAddress(){
		SharedPreferences pre =  AppSystem.getInstance().getContext().getSharedPreferences(GetIPAddressTaskNew.IP_NAME,
	            Context.MODE_PRIVATE);
		return pre.getString(GetIPAddressTaskNew.IP_NAME, "");
	}

	/**
	 * Returns null when no address is stored or when it is at least timeout ms old. With no saved
	 * time the stored time is 0, so the age is the whole epoch time and the result is null.
	 */
	public static String getIPAddress(long timeout){
		SharedPreferences pre =  AppSystem.getInstance().getContext().getSharedPreferences(GetIPAddressTaskNew.IP_NAME,
				Context.MODE_PRIVATE);
		String result = pre.getString(GetIPAddressTaskNew.IP_NAME, null);
		if (result != null){
			long time = System.currentTimeMillis() - pre.getLong(GetIPAddressTaskNew.IP_TIME, 0);
			if(time >= timeout){
				result = null;
			}
		}
		return result;
	}

	/**
	 * Empty or null addresses are ignored, so an earlier value stays. The address and its save
	 * time are written together.
	 */
	public static void saveIPAddress(String ip){
		if(!TextUtils.isEmpty(ip)) {
			SharedPreferences pre = AppSystem.getInstance().getContext().getSharedPreferences(GetIPAddressTaskNew.IP_NAME,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pre.edit();
			editor.putString(GetIPAddressTaskNew.IP_NAME, ip);
			editor.putLong(GetIPAddressTaskNew.IP_TIME, System.currentTimeMillis());
			editor.commit();
		}
	}
	
	private CollectDBHelper.UploadInfoType infoType ;

}
