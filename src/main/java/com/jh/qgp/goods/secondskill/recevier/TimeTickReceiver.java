/*
 * Handles a broadcast by having SettingNotifyManager delete the listed reminders without
 * notifications, then re-aim its alarm; on isMiUI devices it starts AlarmNotifyService instead.
 */
package com.jh.qgp.goods.secondskill.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jh.qgp.goods.secondskill.manager.SettingNotifyManager;

public class TimeTickReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SettingNotifyManager.getInstance().startUpSettingNotify(false);
	}

}
