/*
 * Schedules and shows local reminders for flash-sale items stored through SettingNotifyDao.
 * setSettingNotify computes when to remind and stores the reminder. On devices matched by isMiUI
 * it then starts AlarmNotifyService; otherwise it keeps one system alarm aimed at the reminder the
 * DAO returns as first. When that alarm or a time tick calls startUpSettingNotify, the listed
 * reminders are deleted, optionally shown as notifications that open the goods detail page, and
 * the alarm is re-aimed at the next stored one.
 */
package com.jh.qgp.goods.secondskill.manager;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.jh.collect.test.WriteLogManager;
import com.jh.common.app.application.AppSystem;
import com.jh.common.messagecenter.notification.NotifyManager;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goods.secondskill.db.SettingNotifyDTO;
import com.jh.qgp.goods.secondskill.db.SettingNotifyDao;
import com.jh.qgp.goods.service.AlarmNotifyService;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.message.BTPMessageHandler;
import com.jh.qgp.message.dto.BTPMessageDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.SharedPreferencesUtils;
import com.jh.util.LogUtil;

import java.util.List;

public class SettingNotifyManager {
	/**
	 * Result codes returned by setSettingNotify and removeSetting.
	 */
	public final static int SETTING_ERROR = -1;
	public final static int SETTING_EXCEPTION = -2;
	public final static int SETTING_SUCCESS = 0;
	public final static int SETTING_TIMEOUT = 1;
	public final static int SETTING_CANCEL_SUCCESS = 2;
	public final static int SETTING_CANCEL_ERROR = 3;
	public final static String NOTIFY_ACTION = "com.jh.qgp.notify";
	private static SettingNotifyManager mInstance = new SettingNotifyManager();
	private long compareTime = System.currentTimeMillis();
	private SharedPreferencesUtils sp;

	private SettingNotifyManager() {
		sp=SharedPreferencesUtils.getInstance(AppSystem.getInstance().getContext());
	}

	public static SettingNotifyManager getInstance() {
		return mInstance;
	}

	public int setSettingNotify(SettingNotifyDTO settingNotify) {
		try {
			// The reminder fires a fixed lead before the sale: a start of 10,000,000 ms and a
			// CoreApi notify value of 300,000 ms give a notify time of 9,700,000 ms.
			settingNotify.setNotifyTime(settingNotify.getFlashSaleStarttime()
					- CoreApi.getInstance().getNotifyTime());
			// A notify time that is not strictly in the future stores nothing and returns
			// SETTING_TIMEOUT.
			if (settingNotify.getNotifyTime() - System.currentTimeMillis() > 0) {
				if (isMiUI()) {
					SettingNotifyDao.getInstance()
							.saveSettingNotify(settingNotify);
					startMINotifyService();
				} else {
					// The new reminder is compared with the one the DAO returns as first; the
					// alarm is re-aimed only when none is stored or the new one is due sooner,
					// otherwise it is just saved and waits for setSettingNotifyNext.
					SettingNotifyDTO dto = SettingNotifyDao.getInstance()
							.getSettingNotifyPreFisrtDTO();
					if (dto == null) {
						SettingNotifyDao.getInstance().saveSettingNotify(
								settingNotify);
						sendNewAlarm(settingNotify);
					} else {
						if (settingNotify.getNotifyTime() < dto
								.getNotifyTime()) {
							SettingNotifyDao.getInstance().saveSettingNotify(
									settingNotify);
							sendNewAlarm(settingNotify);
						} else {
							SettingNotifyDao.getInstance().saveSettingNotify(
									settingNotify);
						}
					}
				}
				WriteLogManager.writeLogs("action_setting_notify",
						"提醒时间： " + settingNotify.getNotifyTime() + " 开始时间： "
								+ settingNotify.getFlashSaleStarttime());
			} else {
				return SETTING_TIMEOUT;
			}
			return SETTING_SUCCESS;
		} catch (Exception e) {
			// Any exception from the DAO, service or alarm calls is logged and turns into
			// SETTING_ERROR.
			LogUtil.println("error is happened");
		}
		return SETTING_ERROR;
	}

	private void startMINotifyService() {
		Intent mintent = new Intent(AppSystem.getInstance()
				.getContext(), AlarmNotifyService.class);
		DataUtils.getAppSystemContext().startService(mintent);
	}

	public int removeSetting(String secondkillId) {
		try {
			// Only the stored row is deleted; no alarm is cancelled here.
			SettingNotifyDao.getInstance().delete(secondkillId);
			WriteLogManager.writeLogs("action_cancel_setting_notify",
					"取消秒杀Id： " + secondkillId);
			return SETTING_CANCEL_SUCCESS;
		} catch (Exception e) {
			LogUtil.println("error is happened");
		}
		return SETTING_CANCEL_ERROR;
	}

	/**
	 * Replaces the pending alarm with one firing at the given reminder's notify time.
	 */
	@SuppressLint("NewApi")
	private synchronized void sendNewAlarm(SettingNotifyDTO settingNotify) {
		// A null DTO, as when nothing is stored, leaves the current alarm untouched.
		if (settingNotify != null) {
			AlarmManager alarm = (AlarmManager) AppSystem
					.getInstance().getContext()
					.getSystemService(Context.ALARM_SERVICE);
			// Every alarm uses this action and request code 0, so cancel and FLAG_UPDATE_CURRENT
			// address one shared PendingIntent and each call replaces the previous alarm rather
			// than adding another.
			Intent intent = new Intent(NOTIFY_ACTION);
			PendingIntent pIntent = PendingIntent.getBroadcast(
					AppSystem.getInstance().getContext(), 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			alarm.cancel(pIntent);
			// From API 19 alarms set with set may be deferred, so setExact is used there to fire
			// at the notify time.
			if (Build.VERSION.SDK_INT < 19) {
				alarm.set(AlarmManager.RTC_WAKEUP,
						settingNotify.getNotifyTime(), pIntent);
			} else {
				alarm.setExact(AlarmManager.RTC_WAKEUP,
						settingNotify.getNotifyTime(), pIntent);
			}
		}
	}

	private boolean isMiUI() {
		String device = Build.DEVICE;
		// Any device name containing hm, HM, mi or MI takes the polling-service path instead of
		// AlarmManager.
		return !TextUtils.isEmpty(device)
				&& (device.contains("hm") || device.contains("HM")
						|| device.contains("mi") || device.contains("MI"));
	}

	public void setSettingNotifyNext() {
		SettingNotifyDTO dto = SettingNotifyDao.getInstance()
				.getSettingNotifyPreFisrtDTO();
		sendNewAlarm(dto);
	}

	/**
	 * Synchronized on the singleton, as sendNewAlarm is, so overlapping broadcasts do not
	 * interleave the list, delete and re-alarm steps.
	 */
	public synchronized void startUpSettingNotify(boolean isShow) {
		if (isMiUI()) {
			startMINotifyService();
		} else {
			// Only stored reminders whose notify time has passed are deleted and shown; later ones
			// stay stored for the next alarm.
			List<SettingNotifyDTO> notifylist = SettingNotifyDao.getInstance()
					.getSettingNotifyList();
			if (!DataUtils.isListEmpty(notifylist)) {
				for (SettingNotifyDTO dto : notifylist) {
					SettingNotifyDao.getInstance().delete(dto.getFlashSaleId());
				}
				// NotifyAlarmReceiver passes true and TimeTickReceiver false, so a time tick
				// removes the listed reminders without showing them.
				if (isShow) {
					ShowNotify(notifylist);
				}
				// getInstance returns this same singleton; the alarm is aimed at the reminder the
				// DAO now returns as first.
				getInstance().setSettingNotifyNext();
			}
		}
	}

	public void ShowNotify(List<SettingNotifyDTO> notifylist) {
		for (int i = 0; i < notifylist.size(); i++) {
			SettingNotifyDTO dto = (SettingNotifyDTO) notifylist.get(i);
			BTPMessageDTO btpMsgDTO = new BTPMessageDTO();
			btpMsgDTO.setCode("BTP001");
			btpMsgDTO.setId(dto.getComdtyId());
			btpMsgDTO.setActId(dto.getFlashSaleId());
			// Minutes of lead before the start, by integer division: 300,000 ms / 60 / 1000 = 5,
			// and 90,000 ms gives 1.
			long time = (dto.getFlashSaleStarttime() - dto.getNotifyTime())
					/ 60 /1000;
			btpMsgDTO.setContent("您关注的" + dto.getComdtyName()
					+ "商品，再有" + time + "分钟就开始秒杀了，准备开抢吧~");
			// Notification settings are refreshed from the stored remind state before each message
			// is shown.
			NotifyManager.getManager().setAllConfig(sp.getRemindState());
			Intent intent = getNotifyIntent(btpMsgDTO);
			BTPMessageHandler.showNotificationNoSaveMessage(btpMsgDTO, intent);
			compareTime = System.currentTimeMillis();
		}
	}

	/**
	 * 获取消息的Intent
	 */
	private Intent getNotifyIntent(BTPMessageDTO btpMsgDTO) {
		GoodsTransInfo transInfo = new GoodsTransInfo();
		transInfo.setCommodityId(btpMsgDTO.getId());
		// Stays null for any code other than BTP001; ShowNotify only builds BTP001 messages.
		Intent intent = null;
		//商品提醒，秒杀提醒
		if ("BTP001".equals(btpMsgDTO.getCode())) {
			transInfo.setCommodityId(btpMsgDTO.getId());
			transInfo.setActId(btpMsgDTO.getActId());
			intent = GoodsShowInterfaceImpl.getGoodsDetailIntent(AppSystem.getInstance()
					.getContext(), transInfo);
		}
		return intent;
	}
}
