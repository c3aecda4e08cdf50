package com.jh.placerTemplate.util;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.eventControler.EventControler;
import com.jh.persistence.file.FileUtil;
import com.jh.placerTemplate.event.UpdateLayoutEvent;
import com.jh.templateinterface.event.OnLayoutAndMenuEvent;
import com.jh.templateinterface.event.OnLayoutAndMenuIOEvent;

/**
 * Receives the layout-menu events: a request asks the server for new layout files, and a
 * finished download makes them the current version.
 */
public class EventReceiveController {

	public void onEventAsync(OnLayoutAndMenuIOEvent event) {
		HttpRequestUtil.getAppLayoutMenuInfo();
	}

	/**
	 * The downloaded *_old.xml files are copied under the new version's names. A download started
	 * at app start (flag true) is drawn on the next refresh; one the user asked for is drawn now.
	 */
	public void onEvent(OnLayoutAndMenuEvent event) {
		String dir = AppSystem.getInstance().getContext().getFilesDir() + "/";
		String version = event.getVersion();
		FileUtil.copyFile(dir + "menuUrl_old.xml", dir + "menuUrl_" + version + ".xml");
		FileUtil.copyFile(dir + "layoutUrl_old.xml", dir + "layoutUrl_" + version + ".xml");
		FileUtil.copyFile(dir + "Layout_two_stage_old.xml", dir + "Layout_two_stage_" + version + ".xml");
		SharedPreferencesUtil.getInstance().saveLayoutVersion(version);
		if (Boolean.TRUE.equals(event.getFlag())) {
			PlacerSharePreferences.getInstance().saveHaveLayout(true);
		} else {
			EventControler.getDefault().post(new UpdateLayoutEvent());
		}
	}
}
