/*
 * Runs a foreground service that holds a partial wake lock and polls stored flash-sale reminders
 * once a minute. SettingNotifyManager takes this path instead of AlarmManager on devices matched
 * by isMiUI. Each poll deletes and shows the reminders the DAO lists, and cancels the Timer once
 * the DAO returns no next reminder; a later start builds a new timer. On destroy the wake lock is
 * released, and the service starts itself again while a reminder is still stored.
 */
package com.jh.qgp.goods.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.jh.collect.test.WriteLogManager;
import com.jh.common.app.application.AppSystem;
import com.jh.qgp.goods.secondskill.db.SettingNotifyDTO;
import com.jh.qgp.goods.secondskill.db.SettingNotifyDao;
import com.jh.qgp.goods.secondskill.manager.SettingNotifyManager;
import com.jh.qgp.utils.DataUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AlarmNotifyService extends Service {

	private PowerManager.WakeLock wakeLock;
	private Timer notifyTimer ;
	public AlarmNotifyService() {
	}

	@Override
	public void onCreate() {
		WriteLogManager.writeLogs("action_miservice_states",
				"小米服务onCreate： " + System.currentTimeMillis());
		super.onCreate();
		setNotifyTimer();
	}

	/**
	 * Polls the stored reminders every minute and stops once none is left.
	 */
	private void setNotifyTimer() {
		// A daemon Timer; the first poll runs at once (delay 0) and then repeats every 60,000 ms.
		notifyTimer = new Timer(true);
		WriteLogManager.writeLogs("action_notify_miservice_ing",
				"时间轮询开始： " + System.currentTimeMillis());
		notifyTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				WriteLogManager.writeLogs("action_notify_miservice_ing",
						"时间轮询： " + System.currentTimeMillis());
				List<SettingNotifyDTO> notifylist = SettingNotifyDao
						.getInstance().getSettingNotifyList();
				if (!DataUtils.isListEmpty(notifylist)) {
					for (SettingNotifyDTO dto : notifylist) {
						SettingNotifyDao.getInstance().delete(
								dto.getFlashSaleId());
					}
					WriteLogManager.writeLogs("action_notifycation_happen",
							"通知栏提醒时间： " + System.currentTimeMillis());
					SettingNotifyManager.getInstance().ShowNotify(notifylist);
				}
				SettingNotifyDTO dto = SettingNotifyDao.getInstance()
						.getSettingNotifyPreFisrtDTO();
				// With no reminder left the timer cancels itself and clears the field, so the next
				// onStart creates a fresh one.
				if (dto == null) {
					WriteLogManager.writeLogs("action_notify_miservice_end",
							"时间轮询 结束： " + System.currentTimeMillis());
					notifyTimer.cancel();
					notifyTimer = null;
				}
			}
		}, 0, 60 * 1000);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, 1);
		Notification notification =new Notification();
		// Runs in the foreground under notification id 1 with an empty Notification, which makes
		// the system less likely to kill the poller.
		startForeground(1, notification);
		WriteLogManager.writeLogs("action_miservice_states",
				"小米服务onstart： " + System.currentTimeMillis());
		if (wakeLock == null) {
			// if it is the first time, or it has been destroy by the system.
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					getPackageName());
			wakeLock.acquire(); // get wake lock
		}
		// onCreate already started a timer, so this only rebuilds it after a poll cancelled it.
		if (notifyTimer == null) {
			setNotifyTimer();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The lock is released before any restart; the restarted instance acquires its own in
		// onStart.
		releaseWakeLock();
		WriteLogManager.writeLogs("action_miservice_states",
				"小米服务Destory： " + System.currentTimeMillis());

		stopForeground(true);
		// 如果提醒存在，启动服务，尽可能不关闭服务
		SettingNotifyDTO dto = SettingNotifyDao.getInstance()
				.getSettingNotifyPreFisrtDTO();
		if (dto != null) {
			Intent mintent = new Intent(AppSystem.getInstance().getContext(),
					AlarmNotifyService.class);
			DataUtils.getAppSystemContext().startService(mintent);
		}

	}

	private void releaseWakeLock() {
		if (wakeLock != null) {
			// Clearing the field lets a later onStart acquire a new lock.
			wakeLock.release();
			wakeLock = null;
		}

	}

}
