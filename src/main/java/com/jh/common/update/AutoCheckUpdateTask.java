/*
 * Narrows the base update check for automatic runs. An update is reported only during hours 9 to
 * 21, unless the "qgpyijiecomponent" component is present, and only once per version per day
 * unless getIsValidApp() is 2. The per-day record lives in the "notify" preferences:
 * saveVersionToday writes it each time shouldUpdate says yes, and hasNotifyToday reads it back.
 * normalUpdate then uses the UpdateRemind value in appId.xml to choose between a notification and
 * a sticky UpdateRemindEvent.
 */
package com.jh.common.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.common.utils.DateUtils;
import com.jh.component.Components;
import com.jh.event.UpdateRemindEvent;
import com.jh.eventControler.EventControler;

import java.util.Calendar;
import java.util.Date;

public class AutoCheckUpdateTask extends ClickUpdateTask{
	public AutoCheckUpdateTask(Context context) {
		super(context);
	}
	
	@Override
	protected boolean shouldUpdate() {
		boolean result = false;
		boolean isYjComponent = Components.hasComponent("qgpyijiecomponent");
		// Outside the hours the check is skipped unless the component exists; for example, at
		// 22:00 without it exceedTime() is true and the result stays false.
		if (!(exceedTime()&&!isYjComponent)) {// 是否在当前范围,
			if (updateinfo != null && updateinfo.isIsSuccess()
					&& updateinfo.getNewVersion() != null
					&& !TextUtils.isEmpty(updateinfo.getDownLoadUrl())
					&& (!hasNotifyToday(updateinfo.getNewVersion()) || updateinfo.getIsValidApp() == 2)	) {
				// Recording the version here makes later checks on the same day return false for
				// it, except when getIsValidApp() is 2.
				saveVersionToday(getContext() , updateinfo.getNewVersion());
				result = true;
			}
		}
		return result;
	}

	public static boolean exceedTime() {
		Calendar c = Calendar.getInstance();
		int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
		// Hours 9 through 21 count as in range, so 21:59 passes and 22:00 does not.
		if (hourOfDay < 9 || hourOfDay > 21) {
			return true;
		}
		return false;
	}
	
	private boolean hasNotifyToday(String newVersionCode) {

		SharedPreferences sp = context.getSharedPreferences("notify",
				Context.MODE_PRIVATE);
		String key = "versionCode"
				+ DateUtils.getDateToString("yyyy-MM-dd", new Date());
		String lastNotifyVersionCode = sp.getString(key, null);
		if (lastNotifyVersionCode != null) {
			// Versions compare ignoring case, and having no record for today means not yet
			// notified.
			return newVersionCode.equalsIgnoreCase(lastNotifyVersionCode);
		}
		return false;
	}

	public static void saveVersionToday(Context context,String newVersionCode) {
		SharedPreferences sp = context.getSharedPreferences("notify",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Clearing first leaves only today's key, so entries from earlier days do not pile up.
		editor.clear();
		String key = "versionCode"+ DateUtils.getDateToString("yyyy-MM-dd", new Date());
		editor.putString(key, newVersionCode);
		editor.commit();
	}
	
	@Override
	public void normalUpdate() {
		if (hasUpdate()) {
			SharedPreferencesUtil.getInstance().hasUpadaeMes(true);
			try {
				String updateRemind = AppSystem.getInstance().readXMLFromAssets("appId.xml", "UpdateRemind");
				if(TextUtils.isEmpty(updateRemind)){
					UpdateNotify.getInstance().notifyUpdateMessage$(getContext(), getUpdateinfo());
				}else{
					// A non-numeric value throws from Integer.valueOf and is caught below; values
					// other than 0 and 1 only set the flag.
					if (Integer.valueOf(updateRemind) == 0) {
						//通知点击更新
						UpdateNotify.getInstance().notifyUpdateMessage$(getContext(), getUpdateinfo());
					}else if (Integer.valueOf(updateRemind) == 1) {
						UpdateRemindEvent updateRemindEvent = new UpdateRemindEvent();
						updateRemindEvent.setUpdateinfo(getUpdateinfo());
						EventControler.getDefault().postSticky(updateRemindEvent);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			SharedPreferencesUtil.getInstance().hasUpadaeMes(false);
		}
	}
	
	@Override
	public void forceUpdate() {
		// Overrides the base forceUpdate without calling it, so JHApplication.UpdateFlag is not
		// set here.
		UpdateRemindEvent updateRemindEvent = new UpdateRemindEvent();
		updateRemindEvent.setUpdateinfo(getUpdateinfo());
		EventControler.getDefault().postSticky(updateRemindEvent);
	}
}
