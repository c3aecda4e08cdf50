package com.jh.common.update;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.jh.common.bean.UpdateReponse;
import com.jh.common.messagecenter.UpdateMessage;
import com.jh.common.messagecenter.notification.INotify;
import com.jh.util.GsonUtil;

/**
 * 新版本通知：点击通知把版本信息广播给 UpdateReceiver，由它显示更新对话框并下载
 */
public class UpdateNotify {
	/**
	 * Actions and extra that UpdateReceiver handles.
	 */
	private static final String UPDATEAPPACTION = "com.jh.updateApp.action";
	private static final String UPDATEACTIVEAPPACTION = "com.jh.updateApp.active.action";
	private static final String UPDATEAPPINFO = "com.jh.updateApp.new";
	private static final int UPDATE_NOTIFY_ID = 1005;
	private static final UpdateNotify instance = new UpdateNotify();

	public static UpdateNotify getInstance() {
		return instance;
	}

	/**
	 * Notifies a version found by the update check, with sound and vibration.
	 */
	public void notifyUpdateMessage$(Context context, UpdateReponse updateinfo) {
		Intent intent = new Intent(UPDATEACTIVEAPPACTION);
		intent.setPackage(context.getPackageName());
		intent.putExtra(UPDATEAPPINFO, GsonUtil.format(updateinfo));
		show(context, intent, updateinfo.getNewVersion(), UPDATE_NOTIFY_ID, UPDATE_NOTIFY_ID, true);
	}

	/**
	 * Notifies a pushed version; remind false shows it without sound or vibration.
	 */
	public void notifyUpdate(Context context, UpdateMessage updateMsg, int requestCode, int id, boolean remind) {
		Intent intent = new Intent(UPDATEAPPACTION);
		intent.setPackage(updateMsg.getPackageCode());
		intent.putExtra(UPDATEAPPINFO, GsonUtil.format(updateMsg));
		show(context, intent, updateMsg.getVersionName(), requestCode, id, remind);
	}

	private void show(Context context, Intent intent, String version, int requestCode, int id, boolean remind) {
		String title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		String text = "发现新版本" + (version == null ? "" : " " + version);
		INotify.showNotification(context, id, title, text,
				PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT), remind);
	}
}
